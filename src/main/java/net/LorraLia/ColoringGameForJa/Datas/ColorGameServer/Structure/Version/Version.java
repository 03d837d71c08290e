/*
 * Plain holder of a version name and its integer code.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Version;

public class Version {

    public String sVersion;
    public int iCode;

}
