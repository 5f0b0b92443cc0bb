/*
 * Has one static method taking a Context, with an empty body, so calling it does nothing.
 */
package com.zenbevio.ko;

import android.content.Context;

public class j {

    public static void c(final Context context) {
    }
}
