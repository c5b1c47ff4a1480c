package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dal bottone che permette di eliminare un utente.
 */
class DeleteUtente implements ActionListener {

    private WinMain _objmain;


    public DeleteUtente(WinMain objmain) {
        _objmain = objmain;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone che permette di eliminare un utente.
     */
    public void actionPerformed(ActionEvent e) {
        // Same entry point as NewUtente, which passes "R". "E" is the code used by the delete
        // button.
        _objmain.gestioneUtente("E");
    }
}
