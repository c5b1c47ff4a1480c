/*
 * Action listener that forwards each click to the WinFornDic window given at construction by
 * calling chiudiFinestra.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChiudiFinestra implements ActionListener {

    private WinFornDic _objforndic;


    public ChiudiFinestra(WinFornDic objforndic) {
        _objforndic = objforndic;
    }


    public void actionPerformed(ActionEvent e) {
        _objforndic.chiudiFinestra();
    }
}
