/*
 * Action listener that forwards each click to the WinFornDic window it was built with by calling
 * ApriLettera.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApriLettera implements ActionListener {

    private WinFornDic _objFornDic;


    public ApriLettera(WinFornDic objFornDic) {
        _objFornDic = objFornDic;
    }


    public void actionPerformed(ActionEvent e) {
        _objFornDic.ApriLettera();
    }
}
