/*
 * Action listener that runs generaSplit on the WinDichiarazioniDivise window and turns an
 * IrrTelemException into an on-screen message.
 */
package zallavo.gtpi.grafica;

import zallavo.gtpi.exception.IrrTelemException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Split implements ActionListener {

    private WinDichiarazioniDivise _objdichiarazioni;


    public Split(WinDichiarazioniDivise objdichiarazioni) {
        _objdichiarazioni = objdichiarazioni;
    }


    public void actionPerformed(ActionEvent e) {
        try {
            _objdichiarazioni.generaSplit();
        } catch (IrrTelemException ex) {
            // Only the generic-error id shows a message box; an exception with any other id ends
            // here with nothing shown.
            switch (ex.getId()) {
            case IrrTelemException.ERRORE_GENERICO:
                    MessageBox.errorMessage(_objdichiarazioni, "Problemi imprevisti durante l'assegnazione della scelta");
                break;
            }

        }

    }

}
