/*
 * Running it ends the process with exit status 0 through System.exit.
 */
package com.zenbevio.ko;

final class ExitRunnable implements Runnable {
    @Override
    public void run() {
        System.exit(0);
    }
}
