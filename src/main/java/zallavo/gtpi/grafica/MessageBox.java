package zallavo.gtpi.grafica;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import zallavo.gtpi.util.Costants;

import java.awt.Component;

/**
 * Classe usata per creare alcune tipologie di messaggi da produrre a video
 */
public class MessageBox {

    /**
     * Metodo statico che crea un messaggio di errore a video con tasto "OK".
     *
     * @param owner il Componente owner del messaggio
     * @param message il messaggio di errore da stampare a video
     */
    public static void errorMessage(Component owner, String message) {
        // A single custom button replaces the look-and-feel's own labels. The dialog is modal, so
        // this call blocks until it is dismissed, and the result is discarded.
        Object[] options = { "OK" };
         JOptionPane.showOptionDialog(owner, message,
                                 "Attenzione", JOptionPane.DEFAULT_OPTION,
                                 JOptionPane.WARNING_MESSAGE,
                                 new ImageIcon(Costants.IMAGES_DIR+"logo_pti_error.gif"),
                                 options,
                                 options[0]);
    }




    /**
     * Shows the same dialog, title, icon and button as errorMessage; only the method name differs.
     */
    public static void warningMessage(Component owner, String message) {
        Object[] options = { "OK" };
         JOptionPane.showOptionDialog(owner, message,
                                 "Attenzione", JOptionPane.DEFAULT_OPTION,
                                 JOptionPane.WARNING_MESSAGE,
                                 new ImageIcon(Costants.IMAGES_DIR+"logo_pti_error.gif"),
                                 options,
                                 options[0]);
    }



    /**
     * Metodo statico che crea un warning a video con tasti "SI" e "NO".
     *
     * @param owner il Componente owner del messaggio
     * @param message il messaggio di errore da stampare a video
     * @return l'indice della scelta dell'utente ("SI", "NO")
     */
    public static int confirmMessage(Component owner, String message) {
        // Returns 0 for SI, 1 for NO, and JOptionPane.CLOSED_OPTION (-1) if the dialog is closed
        // without a choice. SI is the initially selected button.
        Object[] options = { "SI", "NO" };
        return JOptionPane.showOptionDialog(owner, message,
                                 "Attenzione", JOptionPane.DEFAULT_OPTION,
                                 JOptionPane.WARNING_MESSAGE,
                                 new ImageIcon(Costants.IMAGES_DIR+"logo_pti_error.gif"),
                                 options,
                                 options[0]);
    }



}
