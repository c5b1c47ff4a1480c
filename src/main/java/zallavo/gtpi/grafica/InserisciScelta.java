/*
 * Action listener that forwards each click to the WinFornDic window given at construction by
 * calling inserisciScelta.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InserisciScelta implements ActionListener {

    private WinFornDic _objFornDic;

    public InserisciScelta(WinFornDic objFornDic) {
        _objFornDic = objFornDic;
    }

    public void actionPerformed(ActionEvent e) {
        _objFornDic.inserisciScelta();
    }

}
