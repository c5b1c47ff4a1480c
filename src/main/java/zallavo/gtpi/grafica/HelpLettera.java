package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dal bottone per aprire l'help della lettera
 */
class HelpLettera implements ActionListener {

    private WinMain _objmain;


    public HelpLettera(WinMain objmain) {
        _objmain = objmain;
    }


    /**
     * Risponde ai messaggi generati cliccando il bottone per l'apertura della lettera.
     */
    public void actionPerformed(ActionEvent e) {
        // Differs from HelpGuida only in the file name passed to apriHelp.
        _objmain.apriHelp("lettera.pdf");
    }
}
