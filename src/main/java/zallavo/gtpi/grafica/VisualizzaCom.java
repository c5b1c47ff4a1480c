package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listeners per la visualizzazione delle singole
 * comunicazioni (Pdf, F24, Lettere)
 * In base alla scelta della voce, si attiverà un metodo
 * ben definito dell'oggetto di riferimento WinDicSintesi
 * <p>
 * Il costruttore di questa classe riceve l'informazione
 * relativa al tipo di voce contenuta nello stringa così
 * costretto nell'istanza senza un set creato ad hoc
 * </p>
 *
 */
class VisualizzaCom implements ActionListener {

    private WinDicSintesi _objdichiarazioni;
    
    //Qui appare il tipo di comunicazione contenuto
    private String _bottone;


    /**
     * @param objdichiarazioni l'oggetto di riferimento
     * @param bottone tipo di comunicazione
     */
    public VisualizzaCom(WinDicSintesi objdichiarazioni, String bottone) {
        _objdichiarazioni = objdichiarazioni;
        _bottone = bottone;
    }


    /**
     * Il metodo actionPerformed è chiamato in questa 
     * versione solo per fare il controllo sull'informazione 
     * relativa al tipo di comunicazioni
     * 
     * @param e l'elemento costruito dal sistema, generato dall'interazione
     */
    public void actionPerformed(ActionEvent e) {
        // The match ignores case, but the value passed on is always the canonical spelling. Any
        // other string falls through to stampaLettera. A null _bottone throws NullPointerException
        // here.
        if (_bottone.equalsIgnoreCase("stampaPdf")) {
            _objdichiarazioni.preparaVisualizzaComunicazione("stampaPdf");
        } else if (_bottone.equalsIgnoreCase("stampaF24")) {
            _objdichiarazioni.preparaVisualizzaComunicazione("stampaF24");
        } else {
        	_objdichiarazioni.preparaVisualizzaComunicazione("stampaLettera");
        }
    }
}
