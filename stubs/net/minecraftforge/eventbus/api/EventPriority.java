// Stand-in for Forge (net.minecraftforge): listener priorities; the stand-in bus calls listeners in the order added.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
