/*
 * Calls recreate() on the held Launcher when run, so the activity is rebuilt from scratch.
 */
package com.lw.fancylauncher;

class RecreateTask implements Runnable {
    final Launcher launcher;

    RecreateTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.recreate();
    }
}
