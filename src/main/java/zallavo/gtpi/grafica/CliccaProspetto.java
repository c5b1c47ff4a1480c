/*
 * Action listener for the WinDicSintesi window; each click calls cliccaProspetto with null and 0
 * as its two arguments.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CliccaProspetto implements ActionListener {

    private WinDicSintesi _objdicsintesi;


    public CliccaProspetto(WinDicSintesi objdicsintesi) {
        _objdicsintesi = objdicsintesi;
    }


    public void actionPerformed(ActionEvent e) {
        _objdicsintesi.cliccaProspetto(null, 0);
    }
}
