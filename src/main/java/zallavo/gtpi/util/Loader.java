/*
 * Thread that runs InputLoader.caricamentoFornitura for one file and reports the outcome in a
 * message box. On success and on every failure, it stops the progress bar and the scheduler before
 * showing a message. Known IrrTelemException ids each map to their own error text; any other
 * exception gets a generic one.
 */
package zallavo.gtpi.util;

import javax.swing.JFrame;

import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.grafica.MessageBox;
import zallavo.gtpi.grafica.ProgressBar;

public class Loader extends Thread {


    private static final boolean DEBUG_ON = false;
    String input_file ;
    JFrame win ;
	Scheduler scheduler;
	ProgressBar progress_bar;

    public Loader(String input_file, JFrame win, Scheduler scheduler, ProgressBar progress_bar) {
        this.input_file = input_file ;
        this.win = win ;
		this.scheduler = scheduler;
		this.progress_bar = progress_bar;
    }




    public void run() {
        try{
			 InputLoader.caricamentoFornitura(this.input_file);
			 progress_bar.stopBar();
			 scheduler.stopScheduler();
        		MessageBox.warningMessage(win, "Fornitura caricata con successo");



        }catch(IrrTelemException telem_ex) {
            progress_bar.stopBar();
            scheduler.stopScheduler();
            // An id not listed here shows no message, though the bar and scheduler are still
            // stopped.
            switch (telem_ex.getId()) {
                case IrrTelemException.FORNITURA_GIA_PRESENTE: {MessageBox.errorMessage(win, "Fornitura gi\u00e0 caricata");  break;}
                case IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI: {MessageBox.errorMessage(win, "File fornitura corrotto"); break;}
                case IrrTelemException.ERRORE_GENERICO: {MessageBox.errorMessage(win, "Si \u00e8 verificato un errore durante il caricamento della fornitura"); break;}
                case IrrTelemException.ERRORE_CARICAMENTO_FORNITURA: {MessageBox.errorMessage(win, "Si \u00e8 verificato un errore durante il caricamento della fornitura"); break;}
                case IrrTelemException.FORNITURA_DISALLINEATA_CON_VERSIONE_MODULO: {MessageBox.errorMessage(win, "Attenzione! La versione del software \u00e8 antecedente la data della fornitura.\nE' necessario scaricare l'ultima versione di AvvTel."); break;}
                case IrrTelemException.FORNITURA_DI_ANNUALITA_DIVERSA: {MessageBox.errorMessage(win, "Fornitura relativa ad anno di imposta errato"); break;}
            }
		 }
		catch(Exception e){
			progress_bar.stopBar();
			scheduler.stopScheduler();
			MessageBox.errorMessage(win, "Si \u00e8 verificato un errore imprevisto durante il caricamento della fornitura");
		}
    }


    private static void dp(String message) {
        System.out.println("Loader -->  " + message);
    }

}
