package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dal bottone per la registrazione dell'utente.
 */
class RegistraUtente implements ActionListener {

    /**
     * The window that receives every click, set once in the constructor.
     */
    private WinRegUtente _objregutente;


    public RegistraUtente(WinRegUtente objregutente) {
        _objregutente = objregutente;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone per la registrazione.
     */
    public void actionPerformed(ActionEvent e) {
        // Passes no data; whatever registraUtente registers must come from WinRegUtente itself.
        _objregutente.registraUtente();
    }
}
