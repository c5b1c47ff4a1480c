package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dalla voce di menu per aprire l'help delle informazioni.
 */
class HelpInfo implements ActionListener {

    private WinMain _objmain;


    public HelpInfo(WinMain objmain) {
        _objmain = objmain;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone per l'apertura delle informazioni.
     */
    public void actionPerformed(ActionEvent e) {
        // Same as HelpGuida and HelpLettera except for the file name given to apriHelp.
        _objmain.apriHelp("informazioni.pdf");
    }
}
