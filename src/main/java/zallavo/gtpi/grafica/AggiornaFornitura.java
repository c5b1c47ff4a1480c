/*
 * Button listener that forwards each click to the WinFornDic window given at construction by
 * calling its aggiornaFornitura method.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AggiornaFornitura implements ActionListener {

    private WinFornDic _objFornDic;


    public AggiornaFornitura(WinFornDic objFornDic) {
        _objFornDic = objFornDic;
    }


    public void actionPerformed(ActionEvent e) {
        _objFornDic.aggiornaFornitura();
    }
}
