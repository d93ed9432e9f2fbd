/*
 * A Bukkit plugin that, every 601 ticks, watches the first loaded world and treats times strictly
 * between 14000 and 22000 as night. At night it may start a thunderstorm, tells the world's
 * players once that night has begun, and adds 500 to the time so the night passes faster. Once the
 * time leaves that range, it sends the day message once. The clanuit flag links the two branches,
 * and the messages come from config keys that onEnable fills with defaults.
 */
package fr.fenvelix.pq_thunderNights;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * True after the night message is sent and false again after the day message, so each message
     * goes out once per change.
     */
    boolean clanuit =false;

    @Override
    public void onEnable() {
        config_load_create(false);

        // Runs on the main thread right away, then every 601 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {

                if (getServer().getWorlds().get(0).getTime()>14000L && getServer().getWorlds().get(0).getTime()<22000L) {
                    // About a 20% chance each run; the 600-tick thunder ends just before the next
                    // run.
                    if (!getServer().getWorlds().get(0).isThundering() && Math.random()>0.8) {
                        getServer().getWorlds().get(0).setWeatherDuration(630);
                        getServer().getWorlds().get(0).setStorm(true);
                        getServer().getWorlds().get(0).setThundering(true);
                        getServer().getWorlds().get(0).setThunderDuration(600);
                        System.out.println("boum le ciel fait du bruit olala");
                    }

                    if (!clanuit){
                        clanuit=true;
                        getServer().getWorlds().get(0).getPlayers().forEach(player -> {
                            player.sendMessage(getConfig().getString("lang.night.nuit"));});



                    }


                    // Each run skips 500 ticks.
                    getServer().getWorlds().get(0).setTime((getServer().getWorlds().get(0).getTime()+500L));
                }else{
                    if (clanuit) {
                        getServer().getWorlds().get(0).getPlayers().forEach(player -> {
                                player.sendMessage(getConfig().getString("lang.night.jour"));
                        });
                        clanuit=false;

                    }
                }

            }
        }, 0L, 601L);

    }


    public void config_load_create(boolean gettout ){
        //ajoute les valeurs manquantes du config.yml et l'enregistre si besoin
        if (gettout){
            reloadConfig();
        }
        // Counts the keys that were added, so the file is saved only when something changed.
        int upd = 0;
        upd += test_or_set_config( "lang.night.nuit" , "§2ça va être tout noir ", 0 , false , 1 );
        upd += test_or_set_config( "lang.night.jour" , "§2le soleil vient de se lever, l'ami ricoré ", 0 , false , 1 );
        upd += test_or_set_config( "lang.gamemode.noaccess" , "§4Vous n'avez pas acces à cette commande", 0 , false , 1 );


        if (upd > 0) {
            saveConfig();
            System.out.print("[pq_thunderNights] yml edited");
        }
    }
    // 1 = string
    // 2 = int
    // 3 = bool

    public int  test_or_set_config (String name, String dvs, int dvi, boolean dvb, int typevalue) {
        // Existing values are kept. A typevalue other than 1, 2 or 3 stores "error".
        if (getConfig().get(name) == null) {
            //si value de la config n'existe pas, la crée avec valeure par defaut
            getConfig().set(name, (typevalue == 1 ? dvs : (typevalue == 2 ? dvi : (typevalue == 3 ? dvb : "error"))));

            return 1;
        }else {
            return 0;
        }

    }

}
