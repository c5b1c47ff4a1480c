package zallavo.gtpi.grafica;

import javax.swing.JDialog;

import zallavo.gtpi.util.Scheduler;

/****
 * Classe necessaria a generare un nuovo Thread necessario a consentire la comparsa
 * in contemporanea della progressBar e l'esecuzione della stampaMulticomunicazioni
 * 
 */
class AttendiStampa extends Thread {

    JDialog _ownerDialog;
    Scheduler scheduler;
    Bar progress_bar;
    WinFornDic _dichiaraz = null;
    String[] id_dic;
    String id_forn;


    public AttendiStampa(WinFornDic dichiaraz, JDialog win, Scheduler scheduler, Bar progress_bar, String[] id_dic, String id_forn) {
        _dichiaraz = dichiaraz;
        _ownerDialog = win;
        this.scheduler = scheduler;
        this.progress_bar = progress_bar;
        this.id_dic = id_dic;
        this.id_forn = id_forn;
    }


    /**
     * Printing runs to completion first. Only then are the bar and scheduler stopped and the from
     * and to fields cleared. If printing throws, none of these later steps run.
     */
    public void run() {
        _dichiaraz.stampaMultiCom(id_dic, id_forn, progress_bar);
        progress_bar.stopBar();
        scheduler.stopScheduler();
        _dichiaraz.jtextDa.setText("");
        _dichiaraz.jtextA.setText("");
    }
}
