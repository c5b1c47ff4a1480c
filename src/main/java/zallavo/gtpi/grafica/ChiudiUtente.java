package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dal bottone per chiudere una finestra registrazione del nuovo utente o
 * ripristino dei dati di un utente già presente nell'area dati
 */
class ChiudiUtente implements ActionListener {

    /**
     * The window that receives every click, set once in the constructor.
     */
    private WinRegUtente _objregutente;


    public ChiudiUtente(WinRegUtente objregutente) {
        _objregutente = objregutente;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone per la chiusura della finestra.
     */
    public void actionPerformed(ActionEvent e) {
        // Only delegates to chiudiUtente; the event details are ignored.
        _objregutente.chiudiUtente();
    }
}
