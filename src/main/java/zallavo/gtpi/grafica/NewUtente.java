/*
 * Listener that calls gestioneUtente on the WinMain window with the mode string "R" on every
 * click.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewUtente implements ActionListener {

    private WinMain _objmain;


    public NewUtente(WinMain objmain) {
        _objmain = objmain;
    }


    public void actionPerformed(ActionEvent e) {
        _objmain.gestioneUtente("R");
    }
}
