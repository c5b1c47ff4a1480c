/*
 * Listener that calls exportSubf on the WinDichiarazioniDivise window and passes that window's own
 * grid_dic field, read at click time.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportSub implements ActionListener {

    private WinDichiarazioniDivise _objdichiarazioni;


    public ExportSub(WinDichiarazioniDivise objdichiarazioni) {
        _objdichiarazioni = objdichiarazioni;
    }


    public void actionPerformed(ActionEvent e) {
    	_objdichiarazioni.exportSubf(_objdichiarazioni.grid_dic);
    }
}
