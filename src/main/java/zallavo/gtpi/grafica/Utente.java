package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Utente implements ActionListener {

    // Riferimento alle classi riceventi
    private WinSelUtente _objutente;


    /**
     *
     * @param objutente   la classe WinSelUtente
     */
    public Utente(WinSelUtente objutente) {
        _objutente = objutente;
    }


    /**
     * Imposta la scelta di un utente
     */
    public void actionPerformed(ActionEvent e) {
        // setScelta receives nothing from the event, so WinSelUtente must read the selection
        // itself.
        _objutente.setScelta();
    }
}
