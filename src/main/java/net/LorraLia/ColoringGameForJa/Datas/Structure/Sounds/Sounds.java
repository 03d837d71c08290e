/*
 * Declares an empty public type with no fields, constructors or methods.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.Sounds;

public class Sounds {
}
