// Stand-in for com.zenbevio.kn.s, which the project calls first in MainActivity.onCreate but does
// not hold; nothing in the project says what it does, so it does nothing.
package com.zenbevio.kn;

import android.content.Context;

public class s {

    public static void r(final Context context) {
    }
}
