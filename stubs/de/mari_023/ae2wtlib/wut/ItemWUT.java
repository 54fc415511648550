// Stand-in for ae2wtlib (de.mari_023.ae2wtlib): the universal terminal, which opens one of the registered terminals.
package de.mari_023.ae2wtlib.wut;

import de.mari_023.ae2wtlib.terminal.ItemWT;

public class ItemWUT extends ItemWT {
}
