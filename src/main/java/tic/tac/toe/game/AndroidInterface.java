/*
 * Empty interface, and Main takes an instance of it in its constructor.
 */
package tic.tac.toe.game;

public interface AndroidInterface {

}
