/*
 * Maps one-letter state codes to display labels.
 */
package zallavo.gtpi.util;

import java.util.Hashtable;


public class LoaderTipoFile {


    private Hashtable _hash = null ;

    public LoaderTipoFile() {
        this._hash = new Hashtable();
        this.buildHashTable();
    }


    private void buildHashTable() {
        this._hash.put("N","Nuova");
        this._hash.put("A","In lavorazione");
        this._hash.put("R","In lavorazione");
        this._hash.put("C","Confermata");
        this._hash.put("S","Suddivisa");
    }

    /**
     * Returns null for a code not in the table; "A" and "R" share the same label.
     */
    public String getHashValue(String name) {
        return (String)this._hash.get(name);
    }
}
