package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dal bottone per aprire la guida.
 */
class HelpGuida implements ActionListener {

    private WinMain _objmain;


    public HelpGuida(WinMain objmain) {
        _objmain = objmain;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone per l'apertura della guida.
     */
    public void actionPerformed(ActionEvent e) {
        // apriHelp gets a bare file name. Other listeners use the same call for their own files.
        _objmain.apriHelp("guida.pdf");
    }
}
