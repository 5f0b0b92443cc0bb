// MakeAssets: writes the placeholder art, sounds and fonts that the game opens into
// src/main/assets, each at the path the code opens. Art is one plain shape per image or sheet cell,
// sounds are short sox tones, fonts are copies of a DejaVu font; no real art is drawn or fetched.
// Run from the repository root: java tools/MakeAssets.java   (needs /usr/bin/sox and fonts-dejavu-core).
// It only writes its own files, so database.db and other assets in the folder are left alone.

import java.awt.*;
import java.awt.image.*;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import java.util.regex.*;
import javax.imageio.ImageIO;

/**
 * Everything is static and runs once from main: the ART table becomes one PNG per expanded path,
 * then sounds and fonts follow, and every output path goes through target, which makes its folders
 * and adds to files.
 */
public class MakeAssets {
    /**
     * Relative to the working directory, so output lands in the app's assets only when run from
     * the repository root; target resolves every asset path against it.
     */
    static final Path OUT = Paths.get("src/main/assets");
    /**
     * Font file names are appended straight to this folder, so it must keep its trailing slash; it
     * serves both the word font loaded in main and the copies in FONTS.
     */
    static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/";
    /**
     * Folder of the source files that sounds reads for quoted sound paths; relative like OUT and
     * joined by plain string concatenation, hence the trailing slash.
     */
    static final String CODE = "src/main/java/com/fennevo/game/framework/impl/";

    /*
     * Art under Picture/, one entry a line:  path  cellWxH  colsxrows  colour  shape  [word]
     * path   {a,b} makes one file for each choice, {1..8} counts; $1 is the first {} choice.
     * size   the size of one cell; a sheet is cols x rows cells (rows are the RectAnim rows).
     * colour #rrggbb or #aarrggbb; a|b|c picks by the first {} choice; a trailing * turns the hue
     *        by the folder name (one hue per mob). Each step of the last {} is a shade darker.
     * shape  fill (whole image), rect, round, oval, diamond, tri, ring;
     *        @NN draws it at NN% of the cell (default 84). Sheet cells move it a little per column,
     *        and 4-row sheets shift it towards the row's walking direction (down, right, left, up).
     *        @X,Y,W,H draws it in that box of the cell (pixels, no moves); @box>box goes from the
     *        first box in a sheet's first column to the second box in its last column.
     * word   drawn on the shape (button images the code writes no label on); $d is the folder name,
     *        $f the file name without "-off".
     * @NAME=value defines %NAME% for the lines below. A later line for the same path wins.
     */
    static final String ART = """
    @LOCS={Forest,Desert,Swamp,Volcano}
    @LC=#2e7d32|#d8b26e|#556b2f|#8b2500
    @MAGS={FireMag,ForestMag,SandMag,SwampMag,WindMag,IceMag}
    @MC=#ff7a1a|#4caf50|#e6c35c|#7a8f2a|#7fdcc8|#b3d9ff
    @E={test_orc,orc_archer,shaman,orc_Tank,orc_boss,Ent,black_sword,black_mag,black_tank,bug,vor,assasin,gin,black_woman,black_shaman,sandBoss,swamp_Bug,swamp_Deer,swamp_Tank,swamp_KiberTank,swamp_Bogomol,swamp_Boss,fire_Demon,fire_Golem,fire_Kamikaze,fire_Warrior_Sword,fire_Warrior,fire_Rocking,black_Reaper,Mike}
    @PANEL=#2f3542
    @BTN=#2e4a7d
    @BTND=#1a2c4d
    @GLOW=#66ffffff

    # full-screen images cropped at 1200x2160 design size, and the frames around them
    Backgrounds/%LOCS%/background{1..8}.png 1200x2160 1x1 %LC% fill
    Backgrounds/Ramka1.png 1080x180 1x1 #3e2723 rect@100
    Backgrounds/Ramka2.png 210x1920 1x1 #3e2723 rect@100
    Loader/back.png 1200x2160 1x1 #1a1a2e fill
    Loader/{1..8}.png 1200x2160 1x1 #7986cb oval@20
    Loader/{1..8}p.png 1200x2160 1x1 #aafff59d oval@40
    Loader/j{1..7}.png 24x24 1x1 #fff59d oval@100
    Encyclopedia/back.png 1200x2160 1x1 #e8d9b0 fill
    Upgrade_Screen/UpgradeBackground.png 1200x2160 1x1 #263238 fill
    Maps_Screen/fullmap.png 2080x1500 1x1 #6d8f4e fill

    # enemies: walk, attack, stand and dead sheets 4x4 of 64px cells; encyclopedia picture and icon
    Mobs/ENEMY/%E%/$1{0..3}.png 64x64 4x4 #c62828* oval
    Mobs/ENEMY/%E%/$1{10}.png 300x400 1x1 #c62828* rect
    Mobs/ENEMY/%E%/$1{11}.png 170x170 1x1 #c62828* oval
    Mobs/ENEMY/orc_boss/orc_boss{12}.png 300x400 1x1 #c62828* rect
    Mobs/ENEMY/orc_boss/orc_boss{13}.png 170x170 1x1 #c62828* oval
    # extra frames per sprite class
    Mobs/ENEMY/orc_archer/orc_archer4.png 40x12 1x1 #c62828* rect@100
    Mobs/ENEMY/shaman/shaman4.png 64x64 8x1 #c62828* ring
    Mobs/ENEMY/orc_Tank/orc_Tank4.png 64x64 6x4 #c62828* oval
    Mobs/ENEMY/orc_boss/orc_boss{4,5}.png 64x64 9x1 #c62828* oval
    Mobs/ENEMY/black_tank/black_tank4.png 64x64 4x1 #c62828* oval
    Mobs/ENEMY/black_mag/black_mag4.png 64x64 10x1 #c62828* ring
    Mobs/ENEMY/black_mag/black_mag{5..9}.png 24x24 1x1 #c62828* oval@100
    Mobs/ENEMY/gin/gin1.png 64x64 14x1 #c62828* oval
    Mobs/ENEMY/gin/gin4.png 64x128 6x1 #fff176 rect@40
    Mobs/ENEMY/black_shaman/black_shaman4.png 64x64 10x1 #c62828* ring
    Mobs/ENEMY/black_shaman/black_shaman5.png 64x128 9x1 #fff176 rect@40
    Mobs/ENEMY/sandBoss/sandBoss4.png 64x64 10x1 #c62828* ring
    Mobs/ENEMY/sandBoss/sandBoss5.png 64x64 4x4 #c62828* diamond
    Mobs/ENEMY/sandBoss/sandBoss6.png 64x64 8x1 #c62828* ring
    Mobs/ENEMY/sandBoss/sandBoss7.png 64x64 4x1 #c62828* diamond
    Mobs/ENEMY/swamp_Bogomol/swamp_Bogomol4.png 64x64 6x1 #ff9800 oval
    Mobs/ENEMY/swamp_Boss/swamp_Boss4.png 64x64 14x1 #c62828* ring
    Mobs/ENEMY/fire_Rocking/fire_Rocking4.png 64x64 13x1 #c62828* ring
    Mobs/ENEMY/fire_Rocking/fire_Rocking5.png 64x64 6x1 #ff9800 oval
    Mobs/ENEMY/Mike/Mike4.png 64x64 12x1 #c62828* oval
    Mobs/ENEMY/Mike/Mike5.png 64x64 18x1 #c62828* ring
    Mobs/ENEMY/Mike/Mike6.png 64x64 6x1 #ff9800 oval

    # knights (per upgrade), draft knights, effects drawn over mobs
    Mobs/KNIGHT/Attack/{1..4}/Attack{0..3}.png 64x64 4x4 #1e58c8 rect@70
    Mobs/KNIGHT/Tank/{1..4}/Tank{0..3}.png 64x64 4x4 #1e8cc8 round@76
    Mobs/DRAFT_KNIGHT/Golem/Golem0.png 80x80 8x4 #8d6e63 diamond
    Mobs/DRAFT_KNIGHT/Golem/Golem{1,3}.png 80x80 8x1 #8d6e63 diamond
    Mobs/DRAFT_KNIGHT/Golem/Golem2.png 80x80 1x1 #8d6e63 diamond
    Mobs/DRAFT_KNIGHT/Golem/Golem4.png 80x80 10x1 #8d6e63 ring
    Mobs/DRAFT_KNIGHT/Scorpion/Scorpion0.png 80x80 8x4 #f9a825 diamond
    Mobs/DRAFT_KNIGHT/Scorpion/Scorpion1.png 80x80 8x1 #f9a825 diamond
    Mobs/DRAFT_KNIGHT/Scorpion/Scorpion2.png 80x80 1x1 #f9a825 diamond
    Mobs/DRAFT_KNIGHT/Scorpion/Scorpion3.png 80x80 5x1 #f9a825 diamond
    Mobs/DRAFT_KNIGHT/Scorpion/Scorpion4.png 80x80 4x1 #f9a825 tri
    Mobs/Effects/heal{1,2}.png 64x64 8x1 #66bb6a ring
    Mobs/Effects/fear.png 64x64 4x1 #8e24aa oval@50
    Mobs/Effects/{slow,hast,bleeding,fire}.png 64x64 5x1 #1e88e5|#fdd835|#b71c1c|#ff5722 oval@50
    Mobs/Effects/{stan,cold}.png 64x64 6x1 #fff176|#80deea diamond@50
    Mobs/Effects/poison.png 64x64 10x1 #7cb342 oval@50
    Mobs/Effects/lightning{1,2}.png 64x64 6x1 #ffee58 rect@30
    Mobs/Effects/field.png 64x64 6x1 #8081d4fa oval
    Mobs/Effects/{debaf,multi}.png 64x64 1x1 #6a1b9a|#ffd600 diamond@50
    Mobs/Effects/hightlight.png 80x80 4x1 %GLOW% ring

    # towers, barracks, tower buttons, gates, things drawn over the map
    ArcherTowers/ForestTower/%LOCS%/{1..4}.png 220x300 1x1 #9e9e9e rect@80
    ArcherTowers/ForestTower/%LOCS%/arrow.png 48x12 1x1 #5d4037 rect@100
    ArcherTowers/ForestTower/hh.png 240x320 1x1 %GLOW% round
    ArcherTowers/ForestTower/towerLight.png 1400x1400 1x1 #3381d4fa oval@100
    KnightTower/Attack/%LOCS%/{1..4}.png 330x360 1x1 #3949ab round@80
    KnightTower/Tank/%LOCS%/{1..4}.png 330x360 1x1 #00838f round@80
    KnightTower/{Attack/h,Tank/HIGH}.png 350x380 1x1 %GLOW% round
    Towers/{1,2}.png 110x110 1x1 #ffb300 oval Upgrade
    Towers/3.png 110x110 1x1 #e53935 oval Attack
    Towers/4.png 110x110 1x1 #1e88e5 oval Defend
    Towers/5.png 110x110 1x1 #43a047 oval Knight
    Towers/plashe4ka.png 110x40 1x1 #202020 round@100
    Towers/TowerTest/attack.png 64x64 4x4 #8d6e63 rect@70
    Towers/TowerTest/wait.png 64x64 1x4 #8d6e63 rect@70
    Gates/WoodenGate/WoodenGate.png 260x200 8x1 #795548 rect
    Gates/Gate2/Gate2.png 260x200 6x1 #607d8b rect
    Foregrounds/{ForestGate1,ForestGate2,SandGate3}.png 300x260 1x1 #6d4c41|#5d4037|#a1887f rect
    Foregrounds/SandTower.png 260x400 1x1 #a1887f rect
    Foregrounds/bridge{1..3}.png 260x140 1x1 #8d6e63 rect
    Foregrounds/{fireFort,swampFort}.png 500x360 1x1 #5d4037|#4e5b31 rect
    ActiveForeground/{bonfire,torch}.png 96x96 8x1 #ff7043|#ffa726 tri
    ActiveForeground/{wave4,bulba,bulba2,theFontan,theFontan2,swampBulba,swampWave}.png 96x96 6x1 #4fc3f7|#9ccc65|#aed581|#81d4fa|#b3e5fc|#8bc34a|#689f38 oval
    ActiveForeground/vodopad.png 128x256 6x1 #29b6f6 rect
    ActiveForeground/bottomVodopad.png 192x96 6x1 #81d4fa oval
    ActiveForeground/{volcano1,volcano2,volcano3}/{1,2}.png 160x160 8x1 #ff5722 tri
    ActiveForeground/{waterStone,wave,wave2,wave3,gayFish}/{1..4}.png 160x96 1x1 #90a4ae|#4dd0e1|#26c6da|#00acc1|#f48fb1 oval
    MapFeature/Colocol/{Active,Passive}.png 160x200 1x1 #ffca28 tri
    MapFeature/Colocol/ActiveH.png 180x220 1x1 %GLOW% round
    MapFeature/Colocol/Anim.png 160x200 6x1 #ffca28 tri
    MapFeature/Colocol/Boom.png 256x256 6x1 #ffab00 oval
    MapFeature/Crystal/{g,b,r}{1,2}.png 128x128 8x1 #43a047|#1e88e5|#e53935 diamond
    MapFeature/Crystal/{g,b,r}3.png 128x128 6x1 #43a047|#1e88e5|#e53935 oval
    MapFeature/Peski/Start.png 192x192 4x1 #d7ccc8 ring
    MapFeature/Peski/Anim.png 192x192 6x1 #d7ccc8 ring
    MapFeature/Salute/{1,2,4}.png 128x128 1x1 #ff4081 oval
    MapFeature/Salute/3.png 370x450 12x1 #ff4081 oval
    # the tree stands on Sekvoiy's tap area (x 370-460, y 60-440 of the frame) and falls to lie where mobs stop (y 360)
    MapFeature/Sekvoiy/Sekvoiy.png 600x560 10x1 #8d6e63 rect@370,60,90,380>80,350,380,90
    MapFeature/Sekvoiy/SekvoiyCrach.png 600x560 6x1 #8d6e63 rect@80,350,380,90>140,400,260,40
    MapFeature/Sekvoiy/SekvoiyH.png 600x560 1x1 %GLOW% round@355,45,120,410
    Tutorial/Hand.png 128x128 3x1 #ffccbc oval@60
    Tutorial/HandTwo.png 128x128 1x1 #ffccbc oval@60

    # wizards: animations, spell buttons, spell overlays
    Gestures/%MAGS%/WizardAnimation/{Prepare,Active}.png 150x200 5x1 %MC% round@70
    Gestures/%MAGS%/WizardAnimation/Wait.png 150x200 4x1 %MC% round@60
    Gestures/ForestMag/WizardAnimation/Active.png 150x200 4x1 #4caf50 round@70
    Gestures/SwampMag/WizardAnimation/Prepare.png 150x200 8x1 #7a8f2a round@70
    Gestures/SwampMag/WizardAnimation/Active.png 150x200 4x1 #6b7d25 round@70
    Gestures/WindMag/WizardAnimation/Prepare.png 150x200 6x1 #7fdcc8 round@70
    Gestures/IceMag/WizardAnimation/{Prepare,Active}.png 150x200 6x1 #b3d9ff round@70
    Gestures/WindMag/WizardAnimation/Ball.png 64x64 6x1 #7fdcc8 oval@60
    Gestures/WindMag/WizardAnimation/BallPrepare.png 64x64 5x1 #7fdcc8 oval@60
    Gestures/FireMag/{FirePoint,FireWave,Flamer,Lava,Meteorite,Phoenixes}/SpellBar.png 120x120 1x1 #ff7a1a round@100 $d
    Gestures/ForestMag/{NickoloLuch,Geizer,ForestSpirit,ForestScream,Ulta}/SpellBar.png 120x120 1x1 #4caf50 round@100 $d
    Gestures/ForestMag/Scorpion/SpellBar.png 120x120 1x1 #388e3c round@100 Golem
    Gestures/SandMag/{LightBeam,ChocolateEye,SandLeg,ScorpionTail,SandFist,Scorpion}/SpellBar.png 120x120 1x1 #e6c35c round@100 $d
    Gestures/SwampMag/{AcidRain,Blast,Plevok,Snake,Swamp,Totem}/SpellBar.png 120x120 1x1 #7a8f2a round@100 $d
    Gestures/WindMag/{Hurricane,WindBall,WindWave,BigLightning,ChainZipper,WindPoint}/SpellBar.png 120x120 1x1 #7fdcc8 round@100 $d
    Gestures/IceMag/{IceEji,IceFlamer,IceLava,IceMeteorite,IceMine,IceSnow}/SpellBar.png 120x120 1x1 #b3d9ff round@100 $d
    Gestures/FireMag/{Black,Black2,orange,Recharge,RActive}.png 120x120 1x1 #99000000|#66000000|#88ff9800|#6640c4ff|#66ffeb3b round@100
    Gestures/FireMag/gradient{,2,3,4,5,6}.png 64x64 1x1 %MC% oval
    Gestures/FireMag/SpellCircle/6.png 170x170 1x1 %GLOW% ring
    # fire
    Gestures/FireMag/Autoattack/{1..7}.png 48x48 1x1 #ff7a1a oval
    Gestures/FireMag/Autoattack/boom{1..4}.png 96x96 1x1 #ff5722 oval
    Gestures/FireMag/FirePoint/{Start,Anim}.png 128x128 4x1 #ff7a1a ring
    Gestures/FireMag/FirePoint/{Back,BackBlue}.png 200x200 1x1 #88ff7a1a|#8842a5f5 oval
    Gestures/FireMag/FireWave/{1..8}.png 256x128 1x1 #ff7a1a oval
    Gestures/FireMag/Flamer/{1..11}.png 128x256 1x1 #ff7a1a tri
    Gestures/FireMag/Lava/Start.png 128x128 6x1 #e64a19 oval
    Gestures/FireMag/Lava/Anim.png 128x128 8x1 #e64a19 oval
    Gestures/FireMag/Lava/End.png 128x128 4x1 #e64a19 oval
    Gestures/FireMag/Meteorite/CircleStart.png 128x128 4x1 #ff7a1a ring
    Gestures/FireMag/Meteorite/{CircleAnim,Boom}.png 128x128 6x1 #ff7a1a|#ff5722 ring
    Gestures/FireMag/Meteorite/{Meteor,Sled}.png 64x128 6x1 #bf360c|#ffab91 oval
    Gestures/FireMag/Phoenixes/{1..4}.png 128x128 1x1 #ff7a1a tri
    Gestures/FireMag/Phoenixes/PhoenixSprite.png 96x96 4x4 #ff7a1a tri
    Gestures/FireMag/Phoenixes/bom.png 128x128 8x1 #ff5722 oval
    # forest
    Gestures/ForestMag/Autoattack/{1..6}.png 48x48 1x1 #4caf50 oval
    Gestures/ForestMag/ForestScream/{1..6}.png 256x256 1x1 #4caf50 ring
    Gestures/ForestMag/ForestSpirit/{1..6}.png 96x96 1x1 #81c784 oval
    Gestures/ForestMag/ForestSpirit/{11..16}.png 96x96 1x1 #a5d6a7 oval
    Gestures/ForestMag/ForestSpirit/Boom.png 128x128 6x1 #4caf50 oval
    Gestures/ForestMag/Geizer/{StartDown,StartUp}.png 128x128 6x1 #26a69a rect@60
    Gestures/ForestMag/Geizer/{AnimDown,AnimUp1}.png 128x128 10x1 #26a69a rect@60
    Gestures/ForestMag/Geizer/{EndDown,EndUp}.png 128x128 4x1 #26a69a rect@60
    Gestures/ForestMag/NickoloLuch/NickoloBeam/{1..8}.png 64x400 1x1 #c5e1a5 rect@60
    Gestures/ForestMag/NickoloLuch/{NickoloStart,NickoloEnd}/{1..3}.png 96x96 1x1 #c5e1a5 oval
    Gestures/ForestMag/Ulta/UltaStart.png 256x256 5x1 #4caf50 ring
    Gestures/ForestMag/Ulta/UltaAnim.png 256x256 8x1 #4caf50 ring
    # sand
    Gestures/SandMag/Autoattack/{1..4}.png 48x48 1x1 #e6c35c oval
    Gestures/SandMag/Autoattack/boom{1..4}.png 96x96 1x1 #d4a73c oval
    Gestures/SandMag/ChocolateEye/{1..6}.png 96x96 1x1 #795548 oval
    Gestures/SandMag/ChocolateEye/{ChocolateEyeStart,ChocolateEye,ChocolateEyeBlast}.png 128x128 6x1 #795548 oval
    Gestures/SandMag/ChocolateEye/highlighted.png 140x140 1x1 %GLOW% oval
    Gestures/SandMag/LightBeam/{1..14}.png 96x400 1x1 #fff9c4 rect@60
    Gestures/SandMag/{SandFist,SandLeg}/{Start,Anim,End}.png 128x128 7x1 #e6c35c diamond
    Gestures/SandMag/ScorpionTail/Start.png 128x128 4x1 #e6c35c tri
    Gestures/SandMag/ScorpionTail/Anim.png 128x128 6x1 #e6c35c tri
    # swamp
    Gestures/SwampMag/AcidRain/{0..7}.png 128x128 1x1 #aeea00 oval
    Gestures/SwampMag/AcidRain/Rain.png 32x96 1x1 #aeea00 rect@60
    Gestures/SwampMag/AcidRain/Boom.png 96x96 3x1 #aeea00 oval
    Gestures/SwampMag/Blast/1.png 64x64 1x1 #7a8f2a oval
    Gestures/SwampMag/Blast/Boom.png 128x128 6x1 #7a8f2a oval
    Gestures/SwampMag/Plevok/{1..11}.png 64x64 1x1 #9e9d24 oval
    Gestures/SwampMag/Snake/1.png 64x64 1x1 #558b2f oval
    Gestures/SwampMag/Snake/Boom.png 128x128 9x1 #558b2f oval
    Gestures/SwampMag/Snake/Snake{1..5}/{1..4}.png 96x96 1x1 #33691e tri
    Gestures/SwampMag/Swamp/Start.png 128x128 9x1 #556b2f oval
    Gestures/SwampMag/Swamp/{Anim,End}.png 128x128 6x1 #556b2f oval
    Gestures/SwampMag/Totem/Totem.png 96x192 1x1 #6d4c41 rect@70
    Gestures/SwampMag/Totem/TotemStart.png 96x192 6x1 #6d4c41 rect@70
    Gestures/SwampMag/Totem/TotemAnimUp.png 96x192 10x1 #8d6e63 rect@70
    # wind
    Gestures/WindMag/Autoattack/{1..6}.png 64x64 1x1 #7fdcc8 oval
    Gestures/WindMag/BigLightning/Anim.png 96x400 8x1 #fff176 rect@40
    Gestures/WindMag/BigLightning/Sled.png 128x128 8x1 #fff176 oval
    Gestures/WindMag/BigLightning/Back.png 200x200 1x1 #66fff176 oval
    Gestures/WindMag/ChainZipper/{1..6}.png 128x64 1x1 #e1f5fe rect@50
    Gestures/WindMag/ChainZipper/{21..26}.png 128x64 1x1 #b3e5fc rect@50
    Gestures/WindMag/ChainZipper/Boom.png 128x128 6x1 #e1f5fe oval
    Gestures/WindMag/Hurricane/{hurricaneL,hurricaneR}.png 128x192 6x1 #7fdcc8 tri
    Gestures/WindMag/WindBall/{1..6}.png 96x96 1x1 #7fdcc8 oval
    Gestures/WindMag/WindBall/Boom.png 128x128 6x1 #7fdcc8 ring
    Gestures/WindMag/WindPoint/{1,11,12,13,14,15,16}.png 96x96 1x1 #4db6ac oval
    Gestures/WindMag/WindPoint/Start.png 128x128 4x1 #4db6ac ring
    Gestures/WindMag/WindPoint/Anim.png 128x128 6x1 #4db6ac ring
    Gestures/WindMag/WindWave/{1..6}.png 256x128 1x1 #7fdcc8 oval
    # ice
    Gestures/IceMag/Autoattack/{1..4}.png 48x48 1x1 #b3d9ff diamond
    Gestures/IceMag/Autoattack/{5..10}.png 96x96 1x1 #90caf9 oval
    Gestures/IceMag/IceEji/anim.png 96x96 6x4 #b3d9ff diamond
    Gestures/IceMag/IceFlamer/{1..11}.png 128x256 1x1 #b3d9ff tri
    Gestures/IceMag/IceLava/start.png 128x128 6x1 #81d4fa oval
    Gestures/IceMag/IceLava/static.png 128x128 1x1 #81d4fa oval
    Gestures/IceMag/IceMeteorite/Anim.png 64x128 12x1 #b3d9ff oval
    Gestures/IceMag/IceMeteorite/Boom.png 128x128 6x1 #90caf9 oval
    Gestures/IceMag/IceMine/Start.png 96x96 6x1 #4fc3f7 diamond
    Gestures/IceMag/IceMine/Static.png 96x96 1x1 #4fc3f7 diamond
    Gestures/IceMag/IceMine/Boom.png 128x128 6x1 #4fc3f7 oval
    Gestures/IceMag/IceSnow/{1..13}.png 96x96 1x1 #e3f2fd diamond

    # screens, panels and buttons (labels the code draws need a dark button: @BTN / @BTND)
    Panels/Pause/background.png 880x640 1x1 %PANEL% round@100
    Panels/Defeat/background.png 880x720 1x1 %PANEL% round@100
    Panels/Victory/background.png 880x760 1x1 %PANEL% round@100
    Panels/Defeat/bottom-panel.png 880x140 1x1 #3d4656 round@100
    Panels/Defeat/heart.png 100x90 1x1 #e53935 oval@100
    Panels/Pause/continue.png 460x140 1x1 %BTN% round@100
    Panels/Victory/next.png 420x130 1x1 %BTN% round@100
    Panels/Pause/back.png 130x130 1x1 #8d6e63 round@100 Back
    Panels/Pause/restart.png 130x130 1x1 #fb8c00 round@100 Restart
    Panels/Pause/{music,sound}.png 120x120 1x1 #43a047 oval@100 $f
    Panels/Pause/{music,sound}-off.png 120x120 1x1 #757575 oval@100 $f
    Panels/Victory/ads.png 130x130 1x1 #7b1fa2 round@100 Watch
    Pause/cancel.png 140x140 1x1 #c62828 oval@100 Cancel
    test_pause.png 98x98 1x1 #ffb300 round@100 Pause
    almaz.png 80x80 1x1 #40c4ff diamond@100
    buttonGameUp.png 420x140 1x1 %BTN% round@100
    buttonGameDown.png 420x140 1x1 %BTND% round@100
    buttonLeft.png 140x140 1x1 #8d6e63 round@100 Prev
    buttonRight.png 140x140 1x1 #8d6e63 round@100 Next
    {panelUp,panelCenter,panelDown}.png 280x64 1x1 #3e2723 round@100
    ChoosePanels/{Panel1,Panel2}.png 900x660|900x420 1x1 %PANEL% round@100
    ChoosePanels/Panel3.png 1000x1050 1x1 #857560 round@100
    ChoosePanels/plashkaSecondLvl.png 960x1000 1x1 #6f8a8c round@100
    ChoosePanels/p{1..9}.png 220x220 1x1 #ffb74d|#4db6ac|#9575cd|#e57373|#64b5f6|#aed581|#f06292|#ffd54f|#a1887f rect@100
    Cosmics/{1,2,3,4,5,6,7,11,12,13,14}.png 1060x670|320x200|290x590|490x580|267x680|260x600|795x520|1054x420|490x260|1050x770|1050x600 1x1 #cfd8dc|#fff9c4|#ffe0b2|#d1c4e9|#c8e6c9|#b3e5fc|#f8bbd0|#dcedc8|#fff9c4|#ffccbc|#e1bee7 rect@100
    Cosmics/ContinuePanel.png 500x100 1x1 #eceff1 round@100
    Maps_Screen/flag{1..4}.png 80x110 1x1 #2e7d32|#d8b26e|#556b2f|#8b2500 tri@100
    Maps_Screen/panel.png 360x110 1x1 #3e2723 round@100
    Maps_Screen/leftPanel.png 660x120 1x1 #3e2723 round@100
    Maps_Screen/googlePlay.png 100x100 1x1 #34a853 oval@100 Games
    Maps_Screen/info.png 100x100 1x1 #1976d2 oval@100 Info
    Maps_Screen/settings.png 100x100 1x1 #9e9e9e oval@100 Settings
    Maps_Screen/treasure.png 160x160 1x1 #ffb300 rect@100 Treasure
    Maps_Screen/light.png 200x200 1x1 #80fff59d oval@100
    Maps_Screen/plashka.png 900x900 1x1 %PANEL% round@100
    Maps_Screen/upgradeUp.png 200x200 1x1 #ffca28 round@100 Upgrade
    Maps_Screen/upgradeDown.png 200x200 1x1 #c49000 round@100 Upgrade
    Maps_Screen/Button_tiny2.png 200x200 1x1 #4fc3f7 round@100 Book
    Maps_Screen/Button_tiny2_off.png 200x200 1x1 #0277bd round@100 Book
    Encyclopedia/{1..4}.png 140x180 1x1 %LC% round@100
    Encyclopedia/Hz.png 300x400 1x1 #9e9e9e rect
    Encyclopedia/SmallLock.png 80x100 1x1 #424242 round@80
    Encyclopedia/{plashka,b}.png 900x240 1x1 #6d4c41|#335d4037 round@100
    Encyclopedia/l.png 170x170 1x1 #80fff59d oval@100
    Shop/Back.png 900x1800 1x1 %PANEL% round@100
    Shop/p1.png 390x480 1x1 #3d4656 round@100
    Shop/k{1..6}.png 200x200 1x1 #40c4ff diamond@90
    Shop/B1.png 390x120 1x1 %BTN% round@100
    Shop/b2.png 390x120 1x1 %BTND% round@100
    Shop/b3.png 390x120 1x1 #7b1fa2 round@100 Watch
    Shop/b4.png 390x120 1x1 #4a148c round@100 Watch
    Shop/ex1.png 90x90 1x1 #c62828 oval@100 Close
    Shop/Plus.png 100x100 1x1 #43a047 round@100 Shop
    Shop/PlusB.png 100x100 1x1 #1b5e20 round@100 Shop
    Upgrade_Screen/%MAGS%/hero.png 400x600 1x1 %MC% round@80
    Upgrade_Screen/{FireMag,ForestMag,SandMag,SwampMag,WindMag,IceMag}/icon.png 120x120 1x1 %MC% oval@100 $d
    Upgrade_Screen/{1..5}.png 200x200 1x1 #ffd54f ring
    Upgrade_Screen/Frame.png 1000x160 1x1 #3e2723 round@100
    Upgrade_Screen/UpgradeBackground2.png 1000x1500 1x1 #37474f round@100
    Upgrade_Screen/backgroundSpell.png 200x200 1x1 #4e342e ring@100
    Upgrade_Screen/hightlightSpell.png 220x220 1x1 #80ffeb3b ring
    Upgrade_Screen/hightlight.png 100x100 1x1 #80ffffff oval@100
    Upgrade_Screen/buy_panel.png 700x160 1x1 #3d4656 round@100
    Upgrade_Screen/buttonBack.png 180x180 1x1 #8d6e63 round@100 Back
    Upgrade_Screen/buttonBackDown.png 180x180 1x1 #5d4037 round@100 Back
    Upgrade_Screen/buttonGameUp.png 420x140 1x1 %BTN% round@100
    Upgrade_Screen/buttonGameDown.png 420x140 1x1 %BTND% round@100
    """;

    // Fonts the code names, each a copy of the closest DejaVu face.
    static final String[][] FONTS = {
        {"Fonts/MyriadProBold.otf", "DejaVuSansCondensed-Bold.ttf"},
        {"Fonts/myriadpro-semiboldsemicnit.ttf", "DejaVuSansCondensed-BoldOblique.ttf"},
        {"Fonts/v_CCFaceFront-Regular_v1.28.ttf", "DejaVuSans-BoldOblique.ttf"}};

    /**
     * Incremented by target once per output path, for art, sounds and fonts alike, so the closing
     * message counts files written in this run, overwrites included.
     */
    static int files;
    /**
     * Set once in main before any image is drawn; Font.createFont returns it at 1 point, so word
     * always resizes it with deriveFont.
     */
    static Font font;

    /**
     * ART is read line by line: @ lines fill vars, other lines have the defined names substituted,
     * are split into fields and have their braces expanded into one entry per output path. Images
     * are drawn only after the whole table is read, so a later line for the same path replaces an
     * earlier entry before anything is written; sounds and fonts come after the art.
     */
    public static void main(String[] args) throws Exception {
        // Set before the first AWT call below, so fonts and images can be drawn on a machine with
        // no display.
        System.setProperty("java.awt.headless", "true");
        // Loaded before anything is written, so a missing DejaVu install stops the run with an
        // exception and leaves the assets folder untouched.
        font = Font.createFont(Font.TRUETYPE_FONT, new File(DEJAVU + "DejaVuSans-Bold.ttf"));
        // Keyed by final path: put on an existing key swaps the value but keeps the key's first
        // position, so Gestures/ForestMag/WizardAnimation/Active.png, made first with 5 columns by
        // the %MAGS% line, is drawn with the 4 columns of the later ForestMag line.
        Map<String, String[]> art = new LinkedHashMap<>();
        Map<String, String> vars = new HashMap<>();
        for (String line : ART.split("\n")) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("@")) {
                // The name is the text between @ and the first =, the value everything after it,
                // braces included, so @LOCS={Forest,Desert,Swamp,Volcano} makes %LOCS% expand into
                // four paths once substituted. A definition only affects lines read after it.
                vars.put(line.substring(1, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
                continue;
            }
            // Plain text replacement: in Backgrounds/%LOCS%/background{1..8}.png the location list
            // becomes the first brace and %LC% becomes #2e7d32|#d8b26e|#556b2f|#8b2500, so each
            // location gets its own colour through the first choice index.
            for (Map.Entry<String, String> v : vars.entrySet()) line = line.replace("%" + v.getKey() + "%", v.getValue());
            // At most six fields, so the word field keeps any spaces inside it; a line with fewer
            // than five fields has no shape and fails on f[4] below.
            String[] f = line.split("\\s+", 6);
            List<String[]> picks = new ArrayList<>();
            expand(f[0], new ArrayList<>(), new ArrayList<>(), picks);
            // Each value has the layout image expects, with an empty word when none is given.
            for (String[] p : picks) art.put(p[0], new String[]{f[1], f[2], f[3], f[4], f.length > 5 ? f[5] : "", p[1], p[2], p[3]});
        }
        // Art paths in the table are relative to Picture/ under the assets folder; the folder name
        // used for hue turns and $d is taken from this full path.
        for (Map.Entry<String, String[]> e : art.entrySet()) image("Picture/" + e.getKey(), e.getValue());
        sounds();
        for (String[] f : FONTS) copy(Paths.get(DEJAVU + f[1]), f[0]);
        System.out.println("MakeAssets: wrote " + files + " files under " + OUT);
    }

    /** Expands the first {..} of a path; each result is {path, first choice index, last choice index, first choice}. */
    static void expand(String path, List<Integer> idx, List<String> vals, List<String[]> out) {
        // Recurses once per brace, left to right, so every brace in the path is expanded, not only
        // the first; idx and vals gather the index and text of the choice taken at each level.
        int a = path.indexOf('{');
        if (a < 0) {
            // All braces are gone here and $1 becomes the first choice:
            // Mobs/ENEMY/{test_orc,...}/$1{0..3}.png gives Mobs/ENEMY/test_orc/test_orc2.png with
            // first index 0, last index 2 and first choice test_orc. A path without braces gets
            // indices 0 and an empty first choice.
            String first = vals.isEmpty() ? "" : vals.get(0);
            out.add(new String[]{path.replace("$1", first), "" + (idx.isEmpty() ? 0 : idx.get(0)),
                "" + (idx.isEmpty() ? 0 : idx.get(idx.size() - 1)), first});
            return;
        }
        // The first closing brace after the opening one ends the body, so braces cannot nest.
        int b = path.indexOf('}', a);
        String body = path.substring(a + 1, b);
        List<String> choices = new ArrayList<>();
        // A body that is wholly N..M counts from N to M inclusive, and if N is above M no choices
        // result and the line makes no files. Any other body is split at commas with limit -1 so
        // empty choices stay: gradient{,2,3,4,5,6}.png gives gradient.png at index 0, then
        // gradient2.png to gradient6.png.
        Matcher m = Pattern.compile("(\\d+)\\.\\.(\\d+)").matcher(body);
        if (m.matches()) for (int i = Integer.parseInt(m.group(1)); i <= Integer.parseInt(m.group(2)); i++) choices.add("" + i);
        else choices.addAll(Arrays.asList(body.split(",", -1)));
        for (int i = 0; i < choices.size(); i++) {
            // Copies, so sibling choices do not share the index and value lists of earlier
            // branches; choices recurse in order, which fixes the order of entries in the art map.
            List<Integer> idx2 = new ArrayList<>(idx); idx2.add(i);
            List<String> vals2 = new ArrayList<>(vals); vals2.add(choices.get(i));
            expand(path.substring(0, a) + choices.get(i) + path.substring(b + 1), idx2, vals2, out);
        }
    }

    /** s = {size, grid, colour, shape, word, first index, last index, first choice}. */
    static void image(String path, String[] s) throws Exception {
        // first picks from size and colour lists; last drives the shade and, for single-cell
        // images, the small sideways move.
        int first = Integer.parseInt(s[5]), last = Integer.parseInt(s[6]);
        // A size list is picked by first index modulo its length: ChoosePanels/{Panel1,Panel2}.png
        // with 900x660|900x420 makes Panel2 900x420.
        String[] sizes = s[0].split("\\|"), size = sizes[first % sizes.length].split("x"), grid = s[1].split("x");
        int cw = Integer.parseInt(size[0]), ch = Integer.parseInt(size[1]);
        int cols = Integer.parseInt(grid[0]), rows = Integer.parseInt(grid[1]);
        // Name of the file's own folder, such as shaman for Picture/Mobs/ENEMY/shaman/shaman0.png;
        // it seeds the hue turn and fills $d.
        String folder = Paths.get(path).getParent().getFileName().toString();
        Color col = colour(s[2], first, last, folder);
        // The text before @ is the shape, the text after the last @ the size spec, 84 (percent)
        // when there is none.
        String shape = s[3].replaceAll("@.*", "");
        String at = s[3].contains("@") ? s[3].replaceAll(".*@", "") : "84";
        // A spec with commas is one box, or two joined by >; boxes set pct to 1, which also turns
        // off the moves below.
        String[] box = at.contains(",") ? at.split(">") : null;
        double pct = box != null ? 1 : Integer.parseInt(at) / 100.0;
        // Everything from the first dot is cut, then $f drops -off and the first letter is
        // capitalised: Panels/Pause/sound-off.png is labelled Sound, like sound.png.
        String file = Paths.get(path).getFileName().toString().replaceAll("\\..*", "");
        String word = s[4].replace("$d", folder).replace("$f", file.replace("-off", ""));
        if (!word.isEmpty()) word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
        // The sheet is cols by rows cells: a 64x64 cell in a 4x4 grid gives a 256x256 image.
        int w = cw * cols, h = ch * rows;
        // Only fill images are opaque; every other shape is drawn on a transparent ARGB canvas, so
        // the area outside the shape stays clear.
        BufferedImage img = new BufferedImage(w, h, shape.equals("fill") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(col);
        if (shape.equals("fill")) {
            g.fillRect(0, 0, w, h);
        } else {
            // Walking direction per row of a 4-row sheet, as (dx, dy) signs: down, right, left,
            // up.
            int[][] dir = {{0, 1}, {1, 0}, {-1, 0}, {0, -1}};
            for (int r = 0; r < rows; r++)
                for (int c = 0; c < cols; c++) {
                    // Odd columns of a sheet are drawn at 92% of the size, so the frames pulse:
                    // 64px cells at 84% give 53px shapes, 49px on odd columns.
                    double f = pct * (cols > 1 && c % 2 == 1 ? 0.92 : 1);
                    int sw = (int) (cw * f), sh = (int) (ch * f);
                    // The move comes from the column in a sheet, or from the last {} index for
                    // single images such as numbered frames. For a 64px cell, step%4 of 0, 1, 2, 3
                    // gives 0.768 times -1.5, -0.5, 0.5, 1.5, truncated to -1, 0, 0, 1 pixels.
                    int step = cols > 1 ? c : last;
                    int dx = (int) (cw * 0.012 * (step % 4 - 1.5)), dy = 0;
                    // 4-row sheets, 1x4 ones included, add a twentieth of the cell towards the
                    // row's direction: 3 px for 64px cells.
                    if (rows == 4) { dx += dir[r][0] * cw / 20; dy = dir[r][1] * ch / 20; }
                    // Shapes at 100% or in boxes stay put, so a full-cell shape never crosses into
                    // its neighbour.
                    if (pct >= 1) { dx = 0; dy = 0; }
                    int x = c * cw + (cw - sw) / 2 + dx, y = r * ch + (ch - sh) / 2 + dy;
                    // Boxes replace both place and size: t runs from 0 in the first column to 1 in
                    // the last, and each of x, y, w, h goes linearly from the first box to the
                    // last. In Sekvoiy.png (10 columns) column 3 has t=1/3, so x=1800+273 and
                    // width 186. A single box gives the same box in every cell.
                    if (box != null) {
                        int[] a = Arrays.stream(box[0].split(",")).mapToInt(Integer::parseInt).toArray();
                        int[] b = Arrays.stream(box[box.length - 1].split(",")).mapToInt(Integer::parseInt).toArray();
                        double t = cols > 1 ? c / (cols - 1.0) : 0;
                        x = c * cw + (int) (a[0] + (b[0] - a[0]) * t); y = r * ch + (int) (a[1] + (b[1] - a[1]) * t);
                        sw = (int) (a[2] + (b[2] - a[2]) * t); sh = (int) (a[3] + (b[3] - a[3]) * t);
                    }
                    shape(g, shape, x, y, sw, sh);
                    // The label gets the shape's own box, so it is centred on the shape, not the
                    // cell.
                    if (!word.isEmpty()) word(g, word, col, x, y, sw, sh);
                }
        }
        g.dispose();
        // target makes the folders and counts the file; the palette form is written when the
        // colours fit.
        ImageIO.write(indexed(img), "png", target(path).toFile());
    }

    /** The same picture with a palette (a few colours at most), which keeps the files small. */
    static BufferedImage indexed(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        // getRGB gives one ARGB int per pixel, row by row, the same order as the indexed raster's
        // bytes filled below.
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        Map<Integer, Integer> pal = new LinkedHashMap<>();
        // Each new colour gets the next index in first-seen order; when a 257th distinct ARGB
        // value turns up the image is returned unchanged and written in full colour. Shapes here
        // are drawn without antialiasing; only labels add antialiased shades.
        for (int p : px) if (pal.putIfAbsent(p, pal.size()) == null && pal.size() > 256) return img;
        int[] cmap = pal.keySet().stream().mapToInt(Integer::intValue).toArray();
        // hasAlpha is true, so each palette entry keeps its own alpha and transparent pixels need
        // no separate transparent index (-1).
        IndexColorModel cm = new IndexColorModel(8, cmap.length, cmap, 0, true, -1, DataBuffer.TYPE_BYTE);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED, cm);
        byte[] data = ((DataBufferByte) out.getRaster().getDataBuffer()).getData();
        // Indices up to 255 fit the byte cast and are read back as unsigned by the palette.
        for (int i = 0; i < px.length; i++) data[i] = (byte) (int) pal.get(px[i]);
        return out;
    }

    /**
     * Fills the shape inside the box at x,y of size w by h, in the graphics' current colour.
     */
    static void shape(Graphics2D g, String shape, int x, int y, int w, int h) {
        switch (shape) {
            case "rect" -> g.fillRect(x, y, w, h);
            case "round" -> g.fillRoundRect(x, y, w, h, Math.min(w, h) / 3, Math.min(w, h) / 3);
            case "oval" -> g.fillOval(x, y, w, h);
            // Diamond corners sit at the middles of the box's edges; the triangle below points up
            // from the box's bottom edge.
            case "diamond" -> g.fillPolygon(new int[]{x + w / 2, x + w, x + w / 2, x}, new int[]{y, y + h / 2, y + h, y + h / 2}, 4);
            case "tri" -> g.fillPolygon(new int[]{x + w / 2, x + w, x}, new int[]{y, y + h, y + h}, 3);
            case "ring" -> {
                // The ring's stroke is an eighth of the smaller side, at least 2 px, and the oval
                // is inset by half of it so the stroke stays inside the box: a 53px ring uses a
                // 6px stroke.
                int t = Math.max(2, Math.min(w, h) / 8);
                g.setStroke(new BasicStroke(t));
                g.drawOval(x + t / 2, y + t / 2, w - t, h - t);
            }
            // An unknown shape name ends the run; images drawn before it stay written.
            default -> throw new IllegalArgumentException("unknown shape " + shape);
        }
    }

    /** One word centred on the shape, black or white, whichever reads better on the colour. */
    static void word(Graphics2D g, String word, Color col, int x, int y, int w, int h) {
        Color old = g.getColor();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Starts at 40% of the shape's height and drops a point at a time until the word fits 86%
        // of the width; the do-while leaves the font at 7 points at the least.
        float size = h * 0.4f;
        FontMetrics fm;
        do { g.setFont(font.deriveFont(size)); fm = g.getFontMetrics(); size -= 1; }
        while (fm.stringWidth(word) > w * 0.86 && size > 6);
        // Brightness with the 0.299, 0.587, 0.114 weights, alpha ignored: #ffb300 gives 0.71 and
        // black text, #c62828 gives 0.34 and white text.
        double lum = (0.299 * col.getRed() + 0.587 * col.getGreen() + 0.114 * col.getBlue()) / 255;
        g.setColor(lum > 0.55 ? Color.BLACK : Color.WHITE);
        // x centres the measured width; y places the baseline so the font's full height is centred
        // in the box.
        g.drawString(word, x + (w - fm.stringWidth(word)) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
        // Restores the shape colour, since image sets it only once per sheet and the next cell's
        // shape would otherwise be drawn in the text colour.
        g.setColor(old);
    }

    /** Picks a|b|c by the first choice, turns the hue for a trailing *, shades by the last choice. */
    static Color colour(String spec, int first, int last, String folder) {
        String[] list = spec.split("\\|");
        // The list is picked by first index modulo its length, as sizes are.
        String c = list[first % list.length];
        boolean turn = c.endsWith("*");
        // Parsed as long because eight hex digits can exceed int; the cast keeps the bits. Only
        // #aarrggbb, nine characters with the #, is read with its alpha; #rrggbb and #rrggbb* are
        // opaque.
        long v = Long.parseLong(c.replace("#", "").replace("*", ""), 16);
        Color col = new Color((int) v, c.length() > 8);
        if (turn) {
            // hash in 0..26 gives 27 variants per folder name: hash%9-4 turns the hue by -0.1 to
            // +0.1 in steps of 0.025, and hash/9 dims brightness by 0%, 15% or 30%.
            int hash = Math.floorMod(folder.hashCode(), 27);
            float[] hsb = Color.RGBtoHSB(col.getRed(), col.getGreen(), col.getBlue(), null);
            float hue = hsb[0] + (hash % 9 - 4) * 0.025f;
            // hue - floor(hue) wraps a turned hue back into 0..1.
            Color t = Color.getHSBColor(hue - (float) Math.floor(hue), hsb[1], hsb[2] * (1 - hash / 9 * 0.15f));
            // Rebuilt to keep the original alpha, which getHSBColor drops.
            col = new Color(t.getRed(), t.getGreen(), t.getBlue(), col.getAlpha());
        }
        // last%6 gives factors 1, 0.94, 0.88, 0.82, 0.76, 0.70, then repeats: Loader/8.png has
        // last index 7 and is drawn at 0.94, and the four sheets of an enemy get shades 1 down to
        // 0.82.
        return shade(col, 1 - 0.06 * (last % 6));
    }

    /**
     * Scales each colour channel, truncating, capped at 255 for factors above 1; alpha is kept.
     */
    static Color shade(Color c, double f) {
        return new Color(Math.min(255, (int) (c.getRed() * f)), Math.min(255, (int) (c.getGreen() * f)),
            Math.min(255, (int) (c.getBlue() * f)), c.getAlpha());
    }

    /** Every sound and music file the SOUNDS and MUSICS enums name (click.wav too), read from the code itself. */
    static void sounds() throws Exception {
        // The two source files are read as one text, so a path named in either counts.
        String code = Files.readString(Paths.get(CODE + "AndroidSound.java")) + Files.readString(Paths.get(CODE + "AndroidMusic.java"));
        // Matches quoted strings of word characters, spaces, slashes, dots and hyphens ending in
        // .ogg, .wav or .mp3; a path with any other character is not found.
        Matcher m = Pattern.compile("\"([\\w /.-]+\\.(?:ogg|wav|mp3))\"").matcher(code);
        // TreeSet drops paths named more than once and sorts them.
        Set<String> paths = new TreeSet<>();
        while (m.find()) paths.add(m.group(1));
        for (String p : paths) {
            // Music/ paths get a 1 s tone, others 0.3 s; the pitch comes from the path's hash, 220
            // Hz plus 0 to 23 steps of 40, so 220 to 1140 Hz.
            String dur = p.startsWith("Music/") ? "1" : "0.3";
            String freq = "" + (220 + Math.floorMod(p.hashCode(), 24) * 40);
            // sox synthesises from the null input (-n) at 16 kHz mono, with -R for repeatable
            // output; .wav files are written as 16-bit, and each file's format follows its
            // extension.
            List<String> cmd = new ArrayList<>(List.of("sox", "-R", "-n", "-r", "16000", "-c", "1"));
            if (p.endsWith(".wav")) cmd.addAll(List.of("-b", "16"));
            // target runs first, making the folder and counting the file; the tone is turned down
            // to 0.4 and faded in over 0.01 s and out over the last 0.05 s.
            cmd.addAll(List.of(target(p).toString(), "synth", dur, "sine", freq, "vol", "0.4", "fade", "0.01", dur, "0.05"));
            Process proc = new ProcessBuilder(cmd).inheritIO().start();
            // A non-zero exit ends the run, so the fonts are then not copied.
            if (proc.waitFor() != 0) throw new IllegalStateException("sox failed for " + p);
        }
    }

    static void copy(Path from, String path) throws Exception {
        // REPLACE_EXISTING lets a second run overwrite the copies from the first.
        Files.copy(from, target(path), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Every output path passes here once; createDirectories does nothing for folders that exist.
     */
    static Path target(String path) throws Exception {
        Path p = OUT.resolve(path);
        Files.createDirectories(p.getParent());
        files++;
        return p;
    }
}
