/*
 * A reflection-based factory. createObject builds the class through its no-arg constructor and
 * fills public fields marked InjectBitmap with bitmaps loaded from the class's Path base folder.
 * It also fills public fields marked Context with the Game given to initActivity, then invokes
 * every public PostConstruct method with the caller's params. initActivity must run first, or
 * Context fields receive null. Any failure surfaces as a RuntimeException naming the class.
 */
package com.fennevo.game.framework.objects;

import android.graphics.Bitmap;
import android.util.Log;

import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.Screen;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.annotations.Context;
import com.fennevo.game.framework.objects.annotations.InjectBitmap;
import com.fennevo.game.framework.objects.annotations.Path;
import com.fennevo.game.framework.objects.annotations.PostConstruct;
import com.fennevo.game.utils.BitmapUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GameFactory {

    /**
     * Created eagerly; the Game it holds is set later by initActivity.
     */
    private static GameFactory instance = new GameFactory();
    private Game game;

    public static GameFactory getInstance(){
        return instance;
    }

    public static void initActivity(MainActivity game){
        instance.game = game;
    }

    public <T> T createObject(Class<T> implClass, Object... params){
        try{
            // Needs a no-arg constructor that is accessible; otherwise the reflective failure is
            // wrapped below.
            T obj = implClass.getDeclaredConstructor().newInstance();
            String basePicturePath = getBasePicturePath(implClass);
            // getFields returns only public fields, including inherited ones, so non-public fields
            // are never injected.
            Field[] fields = implClass.getFields();
            for (Field field : fields) {
                configureBitmaps(basePicturePath, field, obj);
                configureContext(field, obj);
            }
            // getMethods ordering is unspecified, so several PostConstruct methods run in no fixed
            // order.
            Method[] methods = implClass.getMethods();
            for (Method method : methods){
                postConstruct(implClass, obj, method, params);
            }
            return obj;
        } catch (Exception e){
            throw new RuntimeException("Error creating object " + implClass, e);
        }
    }

    private <T> void postConstruct(Class<T> implClass, T obj, Method method, Object[] params) {
        if (method.getAnnotation(PostConstruct.class) != null){
            try {
                Log.i("[" + implClass.getSimpleName() + "]", "PostConstructing start");
                // Each PostConstruct method receives the same params, whose count and types must
                // match its signature or invoke throws.
                method.invoke(obj, params);
                Log.i("[" + implClass.getSimpleName() + "]", "PostConstructing end");
            } catch (Exception e){
                throw new RuntimeException("Unable to postnit class " + implClass.getName(), e);
            }
        }
    }

    /**
     * Any failure arrives wrapped twice, first naming the class and then the screen.
     */
    public <T extends Screen> T createScreen(Class<T> tClass, Object... param) {
        try {
            return createObject(tClass, param);
        } catch (Exception e){
            throw new RuntimeException("Unable to configure screen", e);
        }
    }

    private <T> String getBasePicturePath(Class<? extends T> implClass) {
        Path pathAnnotation = implClass.getAnnotation(Path.class);
        // The annotation value is joined directly to the file name, so it must end with a slash;
        // for example, the default "Picture/" plus field background gives
        // "Picture/background.png".
        return pathAnnotation != null ? pathAnnotation.value() : "Picture/";
    }

    private <T> void configureBitmaps(String basePath, Field bitmaps, T obj){
        if (bitmaps.isAnnotationPresent(InjectBitmap.class)){
            InjectBitmap injectBitmap = bitmaps.getAnnotation(InjectBitmap.class);
            StringBuilder name = new StringBuilder();
            // An explicit value is used as given, including its extension; otherwise the field
            // name plus ".png" is used.
            if (!injectBitmap.value().isEmpty()){
                name.append(basePath).append(injectBitmap.value());
            } else {
                 name.append(basePath).append(bitmaps.getName()).append(".png");
            }
            Bitmap bitmap;
            // The GAME type uses the game-specific decoder, and every other type scales by the
            // global scaleX and scaleY.
            switch (injectBitmap.type()){
                case GAME :
                    bitmap = BitmapUtils.decodeScaledGame(name.toString());
                    break;
                default:
                    bitmap = BitmapUtils.decodeScaled(
                            name.toString(),
                            Scale_X_Y.scaleX, Scale_X_Y.scaleY);
            }
            try {

                bitmaps.setAccessible(true);
                bitmaps.set(obj, bitmap);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private <T> void configureContext(Field context, T obj) {
        if (context.isAnnotationPresent(Context.class)) {
            try {
                Log.i("[" + obj.getClass().getSimpleName() + "]", "Injecting Context");
                context.setAccessible(true);
                context.set(obj, game);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Unable to configure context for class " + obj.getClass().getName(), e);
            }
        }
    }
}
