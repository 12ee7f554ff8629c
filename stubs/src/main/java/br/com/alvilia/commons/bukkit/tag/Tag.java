// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.tag;

/** Highest first. */
public enum Tag {
    DONO("§4§lDONO §4"), DIRETOR("§4§lDIRETOR §4"), ADMIN("§c§lADMIN §c"), MODPLUS("§5§lMOD+ §5"),
    MOD("§5§lMOD §5"), TRIAL("§d§lTRIAL §d"), YOUTUBER("§b§lYT §b"), MEMBRO("§7");

    private final String prefix;

    Tag(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() { return prefix; }
}
