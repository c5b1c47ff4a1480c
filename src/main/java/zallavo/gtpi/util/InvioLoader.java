/*
 * Thread that starts a given companion thread, runs the supply send on the confirmation window
 * with the progress bar, then stops the scheduler.
 */
package zallavo.gtpi.util;

import javax.swing.JDialog;

import zallavo.gtpi.grafica.Bar;
import zallavo.gtpi.grafica.WinFornDic;


public class InvioLoader extends Thread {

    private static final boolean DEBUG_ON = false;
    JDialog _ownerDialog;
	Scheduler scheduler;
	Bar progress_bar;

    WinFornDic _conferma = null;
    Thread _thread;

    public InvioLoader(WinFornDic conferma, JDialog win,
                        Scheduler scheduler, Bar progress_bar,Thread thread) {
        this._conferma = conferma;
        this._thread = thread;
        this._ownerDialog = win;
		this.scheduler = scheduler;
		this.progress_bar = progress_bar;
    }

    public void run() {

        // Started first so it runs alongside the send; the scheduler stops only after
        // invioFornitura returns.
        _thread.start();
        _conferma.invioFornitura(progress_bar);
		scheduler.stopScheduler();
    }

    private static void dp(String message) {
        System.out.println("Loader -->  " + message);
    }


}
