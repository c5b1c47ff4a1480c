/*
 * Listener that forwards each click to the WinFornDic window given at construction by calling
 * eliminaFornitura.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EliminaFornitura implements ActionListener {

    private WinFornDic _objFornDic;


    public EliminaFornitura(WinFornDic objFornDic) {
        _objFornDic = objFornDic;
    }


    public void actionPerformed(ActionEvent e) {
        _objFornDic.eliminaFornitura();
    }
}
