/*
 * Action listener that forwards each click to the WinFornDic window it was built with by calling
 * preparaStampaMultiCom.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StampaMultiCom implements ActionListener {

    private WinFornDic _objFornDic;


    public StampaMultiCom(WinFornDic objFornDic) {
        _objFornDic = objFornDic;
    }


    public void actionPerformed(ActionEvent e) {
        _objFornDic.preparaStampaMultiCom();
    }
}
