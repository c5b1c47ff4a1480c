package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dal bottone per il cambio di utente.
 */
class CambiaUtente implements ActionListener {

    private WinMain _objmain;


    public CambiaUtente(WinMain objmain) {
        _objmain = objmain;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone per il cambio utente.
     */
    public void actionPerformed(ActionEvent e) {
        // Delegates entirely to WinMain.cambiaUtente; the event itself is not inspected.
        _objmain.cambiaUtente();
    }
}
