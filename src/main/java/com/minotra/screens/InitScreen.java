/*
 * Shows a first-run form with name, lastname and a unit choice; Start writes them into the profile
 * JSON, saves it and swaps to MainScreen.
 */
package com.minotra.screens;

import com.minotra.components.init.ConfirmButton;
import com.minotra.components.init.TextBox;
import com.minotra.components.measure.OptionChoose;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.Screen;

import org.json.JSONException;

public class InitScreen extends Screen{
	TextBox name_input = new TextBox(0.5f, 0.08f, 0.88f, "Name");
	TextBox surname_input = new TextBox(0.5f, 0.18f, 0.88f, "Lastname");
	public InitScreen(){
		// The key must match the lookup in the Start handler.
		Add("UnitTypeLogin", new OptionChoose(0.06f, 0.25f, 0.88f, 0.09f, "mmol/L", "mg/dL"));
		Add(new ConfirmButton(0.15f, 0.42f, 0.7f, 0.08f, "Start"){

			@Override
			public void onClick() {
				try {
					Storage.profileJson.put("name", name_input.value);
					Storage.profileJson.put("surname", surname_input.value);
					// Option index 0 stores mmol/L; any other index stores mg/dL.
					if(((OptionChoose)Storage.global.get("UnitTypeLogin")).active == 0){
						Storage.profileJson.put("unit", "mmol/L");	
					} else {
						Storage.profileJson.put("unit", "mg/dL");
					}
					Storage.saveProfile();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even when a JSON put fails, so the main screen opens with a possibly
				// partial profile.
				Storage.surf.swapScreen(new MainScreen());
				
			}
			
		});
		Add(name_input);
		Add(surname_input);
		
	}
}
