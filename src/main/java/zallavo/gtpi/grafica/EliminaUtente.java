package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dal bottone per eliminare l'utente attuale.
 */
class EliminaUtente implements ActionListener {

    private WinRegUtente _objregutente;


    public EliminaUtente(WinRegUtente objregutente) {
        _objregutente = objregutente;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone per l'eliminazione dell'utente attuale.
     */
    public void actionPerformed(ActionEvent e) {
        // Nothing from the event is passed on; WinRegUtente decides which user is removed.
        _objregutente.eliminaUtente();
    }
}
