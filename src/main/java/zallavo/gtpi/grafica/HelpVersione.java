package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener di messaggi generati dalla voce di menu per aprire la maschera informativa sul programma.
 */
class HelpVersione implements ActionListener {

    private WinMain _objmain;


    public HelpVersione(WinMain objmain) {
        _objmain = objmain;
    }


    /**
     * Risponde ai messaggi generati cliccando la voce di menu per la maschera informativa.
     */
    public void actionPerformed(ActionEvent e) {
        // Opens a window through apriWinVersione rather than a file through apriHelp, unlike the
        // other Help listeners.
        _objmain.apriWinVersione();
    }
}
