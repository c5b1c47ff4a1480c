/*
 * Listener that forwards each click to the WinDicSintesi window held since construction by calling
 * its chiudiFinestra method.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChiudiFinestraDic implements ActionListener {

    private WinDicSintesi _objdicsintesi;


    public ChiudiFinestraDic(WinDicSintesi objdicsintesi) {
        _objdicsintesi = objdicsintesi;
    }


    public void actionPerformed(ActionEvent e) {
        _objdicsintesi.chiudiFinestra();
    }
}
