package zallavo.gtpi.grafica;

import javax.swing.JDialog;

import zallavo.gtpi.util.Scheduler;

/****
 * Classe necessaria a generare un nuovo Thread di esecuzione, consentendo cosi'
 * la comparsa della progressBar
 */
class AttendiVisualizzaC extends Thread {
    private static final boolean DEBUG_ON = false;

    JDialog _ownerDialog;
    Scheduler scheduler;
    Bar progress_bar;
    WinDicSintesi _dichiaraz = null;
    String[] id_dic;
    String _bottone;


    public AttendiVisualizzaC(WinDicSintesi dichiaraz, JDialog win, Scheduler scheduler, Bar progress_bar, String[] id_dic, String bottone) {
        _dichiaraz = dichiaraz;
        _ownerDialog = win;
        this.scheduler = scheduler;
        this.progress_bar = progress_bar;
        this.id_dic = id_dic;
        _bottone = bottone;
    }


    /**
     * The bar and scheduler are stopped only after visualizzaComunicazione returns, so if it
     * throws they keep running. _bottone is handed on unchanged as the kind of communication.
     */
    public void run() {
        _dichiaraz.visualizzaComunicazione(id_dic, progress_bar, _bottone);
        progress_bar.stopBar();
        scheduler.stopScheduler();
    }


    /**
     * Print a debug message
     * 
     * @param message Message to print
     */
    private static void dp(String message) {
        System.out.println(" AttendiVisualizzaC -->  " + message);
    }
}
