/*
 * Action listener that forwards each click to the WinFornDic window it was built with by calling
 * EsportaRisposta.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EsportaRisposta implements ActionListener {

	private WinFornDic _objFornDic;
	
	
    public EsportaRisposta(WinFornDic objFornDic) {
    	_objFornDic = objFornDic;
    }
	
	
	public void actionPerformed(ActionEvent e) {
		_objFornDic.EsportaRisposta();
	}
}
