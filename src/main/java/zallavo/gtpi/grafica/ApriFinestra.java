/*
 * Action listener that hands every click to the WinFornDic passed in the constructor, calling its
 * apriFinestra method.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApriFinestra implements ActionListener {

    private WinFornDic _objforndic;


    public ApriFinestra(WinFornDic objforndic) {
        _objforndic = objforndic;
    }


    public void actionPerformed(ActionEvent e) {
        _objforndic.apriFinestra();
    }
}
