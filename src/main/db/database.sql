-- Build: rm -f src/main/assets/database.db && sqlite3 src/main/assets/database.db < src/main/db/database.sql
--
-- Source of the asset database.db that MainActivity copies through Room createFromAsset on every
-- launch. The schema is the one AppDatabase_Impl.createAllTables creates (version 13, identity
-- hash 033085811babb3949e04b8a28702edf6), with no indices.
-- Game coordinates are in the 1200x2160 design space (visible x 60..1140, y 120..2040); world-map
-- coordinates are pixels of Picture/Maps_Screen/fullmap.png (2080x1500).

BEGIN;

CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `number` INTEGER, `map_path` TEXT);
CREATE TABLE IF NOT EXISTS `level` (`level_id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` INTEGER, `location_id` INTEGER, `position_top` INTEGER, `position_left` INTEGER, `knight_params` TEXT, `mags_params` TEXT, `level_map_x` INTEGER, `level_map_y` INTEGER, `path_code` TEXT, `opened` INTEGER, `victory_cost` INTEGER, `defeat_cost` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `mag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `opened` INTEGER);
CREATE TABLE IF NOT EXISTS `skill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `upgrade_index` INTEGER, `mag_id` INTEGER, `number` INTEGER, `activated` INTEGER, `skill_type` INTEGER, `damage_type` INTEGER, `params` TEXT);
CREATE TABLE IF NOT EXISTS `skill_upgrade` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `skill_id` INTEGER, `upgraded` INTEGER NOT NULL, `index` INTEGER NOT NULL, `damage` REAL NOT NULL, `stan_duration` REAL NOT NULL, `poison_duration` REAL NOT NULL);
CREATE TABLE IF NOT EXISTS `mob` (`mobId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `health` INTEGER, `mob_side` INTEGER, `mob_type` INTEGER, `default_speed` REAL, `default_damage` REAL, `max_damage` REAL, `sprite_width` INTEGER, `sprite_height` INTEGER, `physical_protection` REAL, `magic_protection` REAL, `default_cost` INTEGER, `damage_type` INTEGER, `multiplier` REAL, `offset` INTEGER, `walk_vertical_count` INTEGER, `walk_horizontal_count` INTEGER, `attack_vertical_count` INTEGER, `attack_horizontal_count` INTEGER, `stand_vertical_count` INTEGER, `stand_horizontal_count` INTEGER, `dead_vertical_count` INTEGER, `dead_horizontal_count` INTEGER, `attack_horizontal_offset` INTEGER, `dead_horizontal_offset` INTEGER, `attack_damage_frame` INTEGER);
CREATE TABLE IF NOT EXISTS `wave_enemy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `enemy_id` INTEGER, `time_start` INTEGER, `path_id` INTEGER, `wave_id` INTEGER, FOREIGN KEY(`enemy_id`) REFERENCES `mob`(`mobId`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `wave` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeStart` INTEGER, `levelId` INTEGER);
CREATE TABLE IF NOT EXISTS `Paths` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path_code` TEXT, `level_id` INTEGER);
CREATE TABLE IF NOT EXISTS `level_tower_binding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `level_id` INTEGER, `is_mirrored` INTEGER, `initial_upgrade` INTEGER DEFAULT 0, `maximum_upgrade` INTEGER, `tower_name` TEXT, `position_top` INTEGER, `position_left` INTEGER, `damage_type` INTEGER, FOREIGN KEY(`level_id`) REFERENCES `level`(`level_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `level_knight_barrack_binding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `level_id` INTEGER, `is_mirrored` INTEGER, `initial_upgrade` INTEGER DEFAULT 0, `maximum_upgrade` INTEGER, `positions` TEXT, `knight_barrack_name` TEXT, `position_left` INTEGER, `position_top` INTEGER, `location_name` TEXT, `in_position` INTEGER, FOREIGN KEY(`level_id`) REFERENCES `level`(`level_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT INTO room_master_table (id, identity_hash) VALUES (42, '033085811babb3949e04b8a28702edf6');

-- location.name is the folder of Picture/Backgrounds/<name>/background<level.number>.png
INSERT INTO location (id, name, number) VALUES (1, 'Forest', 1), (2, 'Desert', 2), (3, 'Swamp', 3), (4, 'Volcano', 4);

-- 32 levels, 8 per location. World map: each location is a 520 px wide band of fullmap.png
-- (Forest, Desert, Swamp, Volcano from left to right); its 8 flags zig-zag between x 130 and 390
-- of the band, climbing from y 1200 to 300 in Forest and Swamp and going down in Desert and
-- Volcano. A level's path_code runs from its flag to the next one (level 32: to 2030,1020).
-- position_top / position_left hold the number of wizards / barracks.
-- knight_params, the same for all levels: the defence region is the band below the wall plus
-- the gate passage, the attack region is the field above the wall, and knights cross between
-- them at the gate (550,1570); draft knights (Golem, Scorpion) walk two overlapping halves.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 32),
flag(i, x, y) AS (
  SELECT i, 520 * ((i - 1) / 8) + CASE (i - 1) % 2 WHEN 0 THEN 130 ELSE 390 END,
         CASE (i - 1) / 8 % 2 WHEN 0 THEN 1200 - (i - 1) % 8 * 900 / 7 ELSE 300 + (i - 1) % 8 * 900 / 7 END
  FROM n)
INSERT INTO level (level_id, number, location_id, position_top, position_left, knight_params,
                   level_map_x, level_map_y, path_code, opened, victory_cost, defeat_cost)
SELECT a.i, (a.i - 1) % 8 + 1, (a.i - 1) / 8 + 1, CASE a.i WHEN 1 THEN 1 ELSE 2 END, 1,
  '{"attackRegions":["M60,120 L1140,120 L1140,1600 L60,1600 Z"],
    "defenceRegions":["M60,1690 L490,1690 L490,1540 L610,1540 L610,1690 L1140,1690 L1140,2040 L60,2040 Z"],
    "draftRegions":["M0,0 L1200,0 L1200,1130 L0,1130 Z","M0,1070 L1200,1070 L1200,2160 L0,2160 Z"],
    "attackPositions":{"type":"rect","left":460,"top":1380,"verticalCount":2,"horizontalCount":3,"horizontalSpace":90,"verticalSpace":90},
    "draftRegionsPoints":[{"type":"points","points":[[560,1100]]}],
    "knightRegionsPoints":[{"type":"points","points":[[550,1570]]}]}',
  a.x, a.y, 'M' || a.x || ',' || a.y || ' L' || IFNULL(b.x, 2030) || ',' || IFNULL(b.y, 1020), a.i = 1, 100, 30
FROM flag a LEFT JOIN flag b ON b.i = a.i + 1 ORDER BY a.i;

-- One archer tower per level, right of the upper path; tower_name = location name.
INSERT INTO level_tower_binding (level_id, is_mirrored, initial_upgrade, maximum_upgrade, tower_name,
                                 position_top, position_left, damage_type)
SELECT level_id, 0, 1, 4, location.name, 380, 700, 0
FROM level JOIN location ON location.id = level.location_id ORDER BY level_id;

-- One barrack per level: "Tank" on level 1 (the tutorial reads knightTower.get(0).pulseHightilght,
-- which only KnightTowerTank sets), on even levels and on level 12 (KnightTowerAttack is off
-- there); "Attack" on the other odd levels. It stands below the wall, left of the gate, except
-- on levels 9-12, whose wizards stand lower; its three knights guard the path below the gate.
INSERT INTO level_knight_barrack_binding (level_id, is_mirrored, initial_upgrade, maximum_upgrade, positions,
                                          knight_barrack_name, position_left, position_top, location_name)
SELECT level_id, 0, 1, 4,
  '{"type":"rect","left":440,"top":1790,"verticalCount":1,"horizontalCount":3,"horizontalSpace":100,"verticalSpace":0}',
  CASE WHEN level_id = 1 OR level_id % 2 = 0 THEN 'Tank' ELSE 'Attack' END,
  80, CASE WHEN level_id BETWEEN 9 AND 12 THEN 1020 ELSE 1680 END, location.name
FROM level JOIN location ON location.id = level.location_id ORDER BY level_id;

-- Enemy paths, top to bottom; id = level id. The last leg crosses the gate at x 540.
-- 371 and 377 run beside the path for the swamp boss's summons (level 24).
INSERT INTO Paths (id, path_code, level_id)
SELECT level_id, 'M560,0 L560,700 C560,950 800,900 800,1100 C800,1300 540,1250 540,1500 L540,2160', level_id FROM level;
INSERT INTO Paths (id, path_code, level_id) VALUES
  (371, 'M470,0 L470,700 C470,950 710,900 710,1100 C710,1300 450,1250 450,1500 L450,2160', 24),
  (377, 'M650,0 L650,700 C650,950 890,900 890,1100 C890,1300 630,1250 630,1500 L630,2160', 24);

-- Mobs: side 0 enemy / 1 knight; type = MobType code. Every sheet is 4x4 cells of 64x64 except
-- gin's attack sheet (1x14); damage on attack frame 2.
WITH m(id, name, hp, side, type, speed, dmg, max_dmg, phys, magic, cost) AS (VALUES
  (1, 'test_orc', 60, 0, 0, 0.15, 4, 8, 0, 0, 20),
  (2, 'orc_archer', 50, 0, 1, 0.15, 5, 9, 0, 0, 20),
  (3, 'shaman', 70, 0, 2, 0.13, 3, 6, 0, 20, 25),
  (4, 'orc_Tank', 180, 0, 3, 0.12, 6, 10, 30, 0, 35),
  (5, 'Tank', 150, 1, 100, 0.5, 8, 12, 20, 0, 0),
  (6, 'Attack', 100, 1, 101, 0.5, 14, 20, 0, 0, 0),
  (7, 'orc_boss', 2000, 0, 4, 0.1, 20, 30, 20, 20, 300),
  (8, 'orc_boss', 600, 0, 5, 0.12, 10, 16, 10, 10, 100),
  (9, 'Ent', 250, 0, 6, 0.11, 8, 14, 20, 10, 40),
  (10, 'black_sword', 120, 0, 7, 0.16, 8, 12, 10, 0, 30),
  (11, 'black_tank', 300, 0, 11, 0.11, 10, 16, 40, 10, 45),
  (12, 'black_mag', 110, 0, 12, 0.14, 8, 14, 0, 30, 30),
  (13, 'bug', 80, 0, 13, 0.2, 4, 8, 0, 0, 20),
  (14, 'vor', 90, 0, 14, 0.2, 5, 9, 0, 0, 25),
  (15, 'assasin', 100, 0, 15, 0.18, 10, 16, 10, 0, 30),
  (16, 'gin', 160, 0, 16, 0.14, 10, 18, 0, 30, 35),
  (17, 'black_woman', 120, 0, 17, 0.15, 8, 14, 10, 10, 30),
  (18, 'black_shaman', 140, 0, 18, 0.13, 8, 14, 0, 30, 35),
  (19, 'sandBoss', 2000, 0, 19, 0.1, 20, 30, 20, 20, 300),
  (20, 'swamp_Bug', 100, 0, 20, 0.18, 6, 10, 0, 0, 25),
  (21, 'swamp_Deer', 150, 0, 21, 0.2, 8, 12, 10, 0, 30),
  (22, 'swamp_Tank', 350, 0, 22, 0.11, 12, 18, 40, 10, 50),
  (23, 'swamp_KiberTank', 400, 0, 23, 0.1, 14, 20, 40, 20, 55),
  (24, 'swamp_Bogomol', 160, 0, 24, 0.16, 10, 16, 10, 10, 35),
  (25, 'swamp_Boss', 2000, 0, 25, 0.1, 20, 30, 20, 20, 300),
  (26, 'fire_Demon', 300, 0, 26, 0.14, 14, 20, 20, 20, 45),
  (27, 'fire_Golem', 450, 0, 27, 0.1, 16, 24, 40, 20, 55),
  (28, 'fire_Kamikaze', 120, 0, 28, 0.2, 20, 30, 0, 0, 30),
  (29, 'fire_Warrior_Sword', 200, 0, 29, 0.15, 12, 18, 20, 10, 40),
  (30, 'fire_Warrior', 180, 0, 30, 0.15, 10, 16, 20, 0, 35),
  (31, 'fire_Rocking', 250, 0, 31, 0.13, 10, 16, 10, 20, 45),
  (32, 'black_Reaper', 260, 0, 32, 0.16, 14, 20, 10, 20, 45),
  (33, 'Mike', 2000, 0, 33, 0.1, 24, 36, 30, 30, 400))
INSERT INTO mob (mobId, name, health, mob_side, mob_type, default_speed, default_damage, max_damage,
                 sprite_width, sprite_height, physical_protection, magic_protection, default_cost, damage_type,
                 multiplier, offset, walk_vertical_count, walk_horizontal_count, attack_vertical_count,
                 attack_horizontal_count, stand_vertical_count, stand_horizontal_count, dead_vertical_count,
                 dead_horizontal_count, attack_horizontal_offset, dead_horizontal_offset, attack_damage_frame)
SELECT id, name, hp, side, type, speed, dmg, max_dmg, 64, 64, phys, magic, cost, 0, 1.0, 0, 4, 4,
       CASE name WHEN 'gin' THEN 1 ELSE 4 END, CASE name WHEN 'gin' THEN 14 ELSE 4 END, 4, 4, 4, 4, 0, 0, 2
FROM m;

-- Wizards in ScrollBar order; skill.number is the spell slot (the order of the upgrade screen).
INSERT INTO mag (id, name, opened) VALUES
  (1, 'FireMag', 1), (2, 'ForestMag', 0), (3, 'SandMag', 0), (4, 'SwampMag', 0), (5, 'WindMag', 0), (6, 'IceMag', 0);
INSERT INTO skill (mag_id, number, name) VALUES
  (1, 1, 'Lava'), (1, 2, 'Meteorite'), (1, 3, 'Flamer'), (1, 4, 'Fire Point'), (1, 5, 'Phoenixes'), (1, 6, 'Fire Wave'),
  (2, 1, 'ForestScream'), (2, 2, 'ForestSpirit'), (2, 3, 'Geizer'), (2, 4, 'Golem'), (2, 5, 'NickoloLuch'), (2, 6, 'Ulta'),
  (3, 1, 'Chocolate Eye'), (3, 2, 'LightBeam'), (3, 3, 'SandFist'), (3, 4, 'SandLeg'), (3, 5, 'Scorpion'), (3, 6, 'Scorpion Tails'),
  (4, 1, 'Blast'), (4, 2, 'Plevok'), (4, 3, 'Snakes'), (4, 4, 'Swamp'), (4, 5, 'Totem'), (4, 6, 'AcidRain'),
  (5, 1, 'BigLightning'), (5, 2, 'ChainZipper'), (5, 3, 'Hurricane'), (5, 4, 'WindBall'), (5, 5, 'WindWave'), (5, 6, 'WindPoint'),
  (6, 1, 'IceEji'), (6, 2, 'IceFlamer'), (6, 3, 'IceLava'), (6, 4, 'IceMeteorite'), (6, 5, 'IceMine'), (6, 6, 'IceSnow');

-- Waves, 30 s apart from 5 s: one per level, five on the orc boss (8) and Mike (32) levels, four on
-- the sand boss level (16), six on the swamp boss level (24), whose 6th wave starts with the 5th.
WITH RECURSIVE k(j) AS (SELECT 1 UNION ALL SELECT j + 1 FROM k WHERE j < 6)
INSERT INTO wave (timeStart, levelId)
SELECT 5 + 30 * (MIN(j, 5) - 1), level_id FROM level, k
WHERE j <= CASE level_id WHEN 8 THEN 5 WHEN 16 THEN 4 WHEN 24 THEN 6 WHEN 32 THEN 5 ELSE 1 END
ORDER BY level_id, j;

-- Enemies: in level lvl, wave w, n of mob starting t seconds into the wave, 4 s apart, on the
-- level's path. Bosses come in the wave their death clears (5th; sand boss 4th).
WITH RECURSIVE k(j) AS (SELECT 1 UNION ALL SELECT j + 1 FROM k WHERE j < 6),
e(lvl, w, mob, n, t) AS (VALUES
  (1, 1, 1, 2, 0), (1, 1, 2, 1, 8), (2, 1, 3, 2, 0), (2, 1, 1, 1, 8), (3, 1, 4, 1, 0), (3, 1, 2, 2, 4),
  (4, 1, 9, 2, 0), (4, 1, 1, 1, 8), (5, 1, 8, 1, 0), (5, 1, 1, 2, 6), (6, 1, 10, 2, 0), (6, 1, 3, 1, 8),
  (7, 1, 4, 1, 0), (7, 1, 10, 1, 4), (7, 1, 9, 1, 8),
  (8, 1, 1, 3, 0), (8, 2, 2, 3, 0), (8, 3, 3, 1, 0), (8, 3, 4, 1, 4), (8, 4, 9, 1, 0), (8, 4, 10, 2, 4),
  (8, 5, 1, 2, 0), (8, 5, 7, 1, 6),
  (9, 1, 15, 2, 0), (9, 1, 14, 1, 8), (10, 1, 16, 2, 0), (10, 1, 14, 1, 8), (11, 1, 12, 2, 0), (11, 1, 17, 1, 8),
  (12, 1, 17, 2, 0), (12, 1, 15, 1, 8), (13, 1, 13, 3, 0), (14, 1, 16, 1, 0), (14, 1, 12, 1, 4), (14, 1, 13, 1, 8),
  (15, 1, 11, 1, 0), (15, 1, 17, 2, 4),
  (16, 1, 14, 2, 0), (16, 2, 15, 2, 0), (16, 3, 12, 1, 0), (16, 3, 16, 1, 4), (16, 4, 11, 1, 0), (16, 4, 19, 1, 6),
  (17, 1, 20, 2, 0), (17, 1, 24, 1, 8), (18, 1, 18, 2, 0), (18, 1, 20, 1, 8), (19, 1, 22, 1, 0), (19, 1, 20, 2, 4),
  (20, 1, 23, 1, 0), (20, 1, 21, 2, 4), (21, 1, 18, 1, 0), (21, 1, 21, 2, 4), (22, 1, 24, 2, 0), (22, 1, 22, 1, 8),
  (23, 1, 23, 1, 0), (23, 1, 24, 1, 4), (23, 1, 20, 1, 8),
  (24, 1, 20, 3, 0), (24, 2, 21, 2, 0), (24, 3, 22, 2, 0), (24, 4, 23, 1, 0), (24, 4, 18, 1, 4),
  (24, 5, 24, 2, 0), (24, 5, 25, 1, 8),
  (25, 1, 30, 1, 0), (25, 1, 29, 1, 4), (25, 1, 28, 1, 8), (26, 1, 30, 2, 0), (26, 1, 28, 1, 8),
  (27, 1, 27, 1, 0), (27, 1, 29, 2, 4), (28, 1, 32, 1, 0), (28, 1, 26, 1, 4), (28, 1, 31, 1, 8), (28, 1, 28, 1, 12),
  (29, 1, 26, 2, 0), (29, 1, 30, 1, 8), (30, 1, 31, 1, 0), (30, 1, 28, 2, 4), (31, 1, 32, 2, 0), (31, 1, 27, 1, 8),
  (32, 1, 30, 2, 0), (32, 2, 29, 2, 0), (32, 3, 11, 1, 0), (32, 3, 32, 1, 4), (32, 4, 27, 1, 0), (32, 4, 28, 2, 4),
  (32, 5, 30, 2, 0), (32, 5, 33, 1, 6))
INSERT INTO wave_enemy (enemy_id, time_start, path_id, wave_id)
SELECT mob, t + 4 * (j - 1), lvl, (SELECT MIN(id) FROM wave WHERE levelId = lvl) + w - 1
FROM e JOIN k ON j <= n ORDER BY lvl, w, t + 4 * (j - 1);
-- The swamp boss level's 6th wave: a Bogomol on each of the paths 371 and 377.
INSERT INTO wave_enemy (enemy_id, time_start, path_id, wave_id)
SELECT 24, 30, 371, MAX(id) FROM wave WHERE levelId = 24
UNION ALL SELECT 24, 34, 377, MAX(id) FROM wave WHERE levelId = 24;

COMMIT;
PRAGMA user_version = 13;
