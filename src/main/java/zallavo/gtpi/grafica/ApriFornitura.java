/*
 * Listener that forwards each click to the WinMain window held since construction by calling its
 * apriFornitura method.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApriFornitura implements ActionListener {

    private WinMain _objmain;


    public ApriFornitura(WinMain objmain) {
        _objmain = objmain;
    }


    public void actionPerformed(ActionEvent e) {
        _objmain.apriFornitura();
    }
}
