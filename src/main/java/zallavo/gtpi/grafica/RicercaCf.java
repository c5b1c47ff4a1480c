/*
 * Listener that reads the text of the window's codfisc field at click time and passes it to
 * ricercaCf.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RicercaCf implements ActionListener {

    private WinFornDic _objFornDic;


    public RicercaCf(WinFornDic objFornDic) {
        _objFornDic = objFornDic;
    }


    public void actionPerformed(ActionEvent e) {
        _objFornDic.ricercaCf(_objFornDic.codfisc.getText());
    }
}
