/*
 * Action listener that forwards each click to the WinMain window by calling apriNuovaFornitura.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NuovaFornitura implements ActionListener {

    private WinMain _objmain;


    public NuovaFornitura(WinMain objmain) {
        _objmain = objmain;
    }


    public void actionPerformed(ActionEvent e) {
        _objmain.apriNuovaFornitura();
    }
}
