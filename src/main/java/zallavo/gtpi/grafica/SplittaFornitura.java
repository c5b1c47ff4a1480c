/*
 * Listener that forwards each click to the WinFornDic window given at construction by calling
 * splittaFornitura.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplittaFornitura implements ActionListener {

    private WinFornDic _objFornDic;


    public SplittaFornitura(WinFornDic objFornDic) {
        _objFornDic = objFornDic;
    }


    public void actionPerformed(ActionEvent e) {
        _objFornDic.splittaFornitura();
    }
}
