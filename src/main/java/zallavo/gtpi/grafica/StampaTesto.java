/*
 * Listener that forwards each click to the WinDicSintesi window held since construction by calling
 * its stampaTesto method.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StampaTesto implements ActionListener {

    private WinDicSintesi _objdicsintesi;


    public StampaTesto(WinDicSintesi objdicsintesi) {
        _objdicsintesi = objdicsintesi;
    }


    public void actionPerformed(ActionEvent e) {
        _objdicsintesi.stampaTesto();
    }
}
