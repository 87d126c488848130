/*
 * Lays out a switch strip at the top and one of three panels below; the measure panel shows first
 * and setView swaps panels.
 */
package com.minotra.screens;

import com.minotra.components.history.HistoryGroup_Updated;
import com.minotra.components.measure.MeasureGroup;
import com.minotra.components.measure.Switch;
import com.minotra.components.reminder.ReminderGroup;
import com.minotra.viewhandler.Screen;

public class MainScreen extends Screen{

	MeasureGroup measureGroup = new MeasureGroup(0f, 0.15f, 1f, 0.85f);
	HistoryGroup_Updated historyGroup = new HistoryGroup_Updated(0f, 0.15f, 1f, 0.85f);
	ReminderGroup reminderGroup = new ReminderGroup(0f, 0.15f, 1f, 0.85f);
	public MainScreen(){

		Add(new Switch(0f, 0f, 1f, 0.15f));

		Add(measureGroup);
	}
	@Override
	public void ChangeText(String text) {
		
	}
	/**
	 * Removes all three panels first so the chosen one replaces whichever was shown; 0 gives
	 * measure, 1 history, any other value reminders.
	 */
	public void setView(int i){
		UI.remove(measureGroup);
		UI.remove(historyGroup);
		UI.remove(reminderGroup);
		if(i==0){
			Push(measureGroup);
		} else if(i==1){
			Push(historyGroup);
		} else {
			Push(reminderGroup);
		}
	}
}
