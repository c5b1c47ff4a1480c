package zallavo.gtpi.util;

/**
 *
 * <p>Description: Cronometro per misurare tempi di processi</p>
 *
 *  Thread-safe.
 *
 */
public class Cronometro {

	/** Valore del contatore fino all'ultima fermata */
	private long contatore;
	/** Istante di avvio */
	private long avviato_a;
	/** true: il contatore avanza, false: il contatore è fermo */
	private boolean avanzando;

	/**
	 * Crea un nuovo cronometro (inizialmente azzerato)
	 */
	public Cronometro() {
		azzera();
	}

	/**
	 * Azzera il contatore.
	 * Funziona sia se il cronometro è in funzione, sia se è stato fermato.
	 */
	public void azzera() {
		// Also clears avanzando, so leggi returns 0 until avanza is called.
		synchronized ( this ) {
			contatore = 0l;
			avanzando = false;
		}
	}

	/** Dà il comando di avvio */
	public void avanza() {
		synchronized ( this ) {
			// Calling this while running restarts from now and drops the time since the previous
			// start.
			avviato_a = System.currentTimeMillis();
			avanzando = true;
		}
	}

	/** Dà il comando di fermata */
	public void ferma() {
		synchronized ( this ) {
			// Adds the time since the last avanza whether or not it is running, so call it only
			// after avanza.
			contatore += System.currentTimeMillis() - avviato_a;
			avanzando  = false;
		}
	}

	/**
	 * Dà il comando di avvio dopo averlo azzerato.
	 */
	public void avanzaDaCapo() {
		// These are two separate locks, so another thread can act between them.
		azzera();
		avanza();
	}

	/**
	 * Legge il contatore.
	 * @return il contatore (millisecondi)
	 */
	public long leggi() {
		synchronized ( this ) {
			// For example, with contatore 500, a start at 1000 and now at 1300, this gives 800.
			return avanzando ?
					contatore + System.currentTimeMillis() - avviato_a : contatore;
		}
	}
	
	/**
	 * Returns a string containing the read tick counter.
	 */
	public String toString() {
		return "" + leggi();
	}
}
