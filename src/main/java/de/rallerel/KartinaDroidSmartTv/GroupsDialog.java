/*
 * Shows channel groups in a list dialog and tracks which group is selected and what kind of action
 * the choice means. Other classes read and write its fields through static accessors and public
 * getters; PlaybackCancelListener, for example, reads isInitialized, getGroupType and
 * getSelectedGroup on cancel. onCreate builds the list with an empty adapter, and refreshSelection
 * then loads the groups into it and moves the highlight to the row for selectedGroupId. setGroups
 * replaces the data and reruns that step, so onCreate must run first, because listView is null
 * until then.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import de.rallerel.KartinaDroidSmartTv.adapter.GroupSpinnerAdapter;
import de.rallerel.KartinaDroidSmartTv.service.ChannelList;

public class GroupsDialog extends AlertDialog
{
	/**
	 * label is built once at class initialization by the XOR helpers below.
	 */
	private static final String label = decodeChars(toCharArray(""));

	private Context context;
	private MainMenuAction groupType;
	private ArrayList<ChannelList> groups;
	private int selectedGroupId;
	private ChannelList selectedGroup;
	private ListView listView;
	private ChannelsActivity activity;
	boolean initialized;

	public GroupsDialog(Context context, int theme)
	{
		super(context, theme);
		initialized = false;
		listView = null;
		this.context = context;
		this.groups = new ArrayList<ChannelList>();
		// -1 means no group is selected; refreshSelection treats it like GROUP_ALL and highlights
		// row 0.
		this.selectedGroupId = -1;
		this.groupType = MainMenuAction.eGroups;
		this.activity = null;
	}

	public GroupsDialog(Context context, ChannelsActivity activity, ArrayList<ChannelList> groups, int selectedGroupId)
	{
		super(context);
		this.listView = null;
		this.initialized = false;
		this.context = context;

		this.groups = groups;
		this.selectedGroupId = selectedGroupId;
		this.groupType = MainMenuAction.eGroups;
		this.activity = activity;
	}

	static ListView getListView(GroupsDialog argument)
	{
		return(argument.listView);
	}

	static ChannelList setSelectedGroup(GroupsDialog argument, ChannelList value)
	{
		argument.selectedGroup = value;
		return(value);
	}

	static MainMenuAction setGroupType(GroupsDialog argument, MainMenuAction selectedType)
	{
		argument.groupType = selectedType;
		return(selectedType);
	}

	/**
	 * Resets groupType to eGroups and initialized to false before every refresh, then pushes the
	 * groups into the adapter.
	 */
	private void refreshSelection()
	{
		boolean debugFlag = AppSettings.debugFlag;

		this.groupType = MainMenuAction.eGroups;
		this.initialized = false;

		GroupSpinnerAdapter listAdapter = (GroupSpinnerAdapter)this.listView.getAdapter();
		if (null != listAdapter)
		{
			listAdapter.setGroups(this.groups);
			listAdapter.setHighlighted(true);
			listAdapter.notifyDataSetChanged();

			// The special ids map to fixed rows: -1 or GROUP_ALL to row 0, GROUP_FAVORITES to 1,
			// GROUP_FAVORITE_PROGRAMS to 2 and GROUP_SEARCH to 3. With debugFlag off, each match
			// returns at once.
			if((-1 == this.selectedGroupId)
			   || (AppSettings.GROUP_ALL == this.selectedGroupId))
			{
				this.listView.setSelection(0);

				if(!debugFlag)
				 return;
			}

			if(AppSettings.GROUP_FAVORITES == this.selectedGroupId)
			{
				this.listView.setSelection(1);
				if(!debugFlag)
				 return;
			}

			if(AppSettings.GROUP_FAVORITE_PROGRAMS == this.selectedGroupId)
			{
				this.listView.setSelection(2);
				if(!debugFlag)
				 return;
			}

			if(AppSettings.GROUP_SEARCH == this.selectedGroupId)
			{
				this.listView.setSelection(3);

				if(!debugFlag)
				 return;
			}

			// Any other id is matched against each adapter item's getNumber(): selectedGroupId 12
			// with item 5 numbered 12 checks and selects row 5.
			for(int i = 0; i < listAdapter.getCount(); i++)
			{
				ChannelList currentGroup = listAdapter.getItem(i);

				if (null != currentGroup)
				{
					int groupId = currentGroup.getNumber();
					if (groupId == this.selectedGroupId)
					{
						this.listView.setItemChecked(i, true);
						this.listView.setSelection(i);

						// new Handler() binds to the Looper of the calling thread, so the
						// SourceRefreshRunnable started on a new thread can post work back to this
						// thread.
						Handler handler = new Handler();
						new Thread(new SourceRefreshRunnable(this, handler)).start();

						if(!debugFlag)
						 break;
					}
				}
			}
		}

		return;
	}

	/**
	 * XORs each char in place with one of five constants chosen by index modulo 5 and returns the
	 * interned String.
	 */
	private static String decodeChars(char[] inputChars)
	{
		int charLen = inputChars.length;
		for(int i = 0; charLen > i; i++)
		{
			char currentChar = inputChars[i];
			switch(i % 5)
			{
				case 0:
					currentChar = (char)(currentChar ^ 57);
					break;

				case 1:
					currentChar = (char)(currentChar ^ 40);
					break;

				case 2:
					currentChar = (char)(currentChar ^ 16);
					break;

				case 3:
					currentChar = (char)(currentChar ^ 122);
					break;

				default:
					currentChar = (char)(currentChar ^ 46);
			}

			inputChars[i] = currentChar;
		}

		return(new String(inputChars).intern());
	}

	/**
	 * Only a one-char input is altered here, with one extra XOR.
	 */
	private static char[] toCharArray(String inputValue)
	{
		char[] inputChars = inputValue.toCharArray();

		if (1 == inputChars.length)
		{
			inputChars[0] ^= 46;
		}

		return(inputChars);
	}

	public void setGroups(ArrayList<ChannelList> groups, int selectedGroupId)
	{
		this.groups = groups;
		this.selectedGroupId = selectedGroupId;

		refreshSelection();
	}

	public boolean isInitialized()
	{
		return(this.initialized);
	}

	public ChannelList getSelectedGroup()
	{
		return(this.selectedGroup);
	}

	public MainMenuAction getGroupType()
	{
		return(this.groupType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View dialogView = inflater.inflate(R.layout.groups, null);
		// The view is set before super.onCreate so that the AlertDialog builds its content with
		// it.
		setView(dialogView);
		this.initialized = false;
		setCancelable(true);
		setTitle(R.string.select_group);
		// Window features have to be requested before content is added, so this call comes before
		// super.onCreate.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);

		this.listView = (ListView)dialogView.findViewById(R.id.list_groups);

		// The adapter starts empty; refreshSelection at the end of onCreate fills it from groups.
		GroupSpinnerAdapter listAdapter = new GroupSpinnerAdapter(this.context, new ArrayList<ChannelList>());
		listAdapter.setHighlighted(true);

		this.listView.setAdapter(listAdapter);
		this.listView.setOnItemClickListener(new GroupItemClickListener(this));
		this.listView.setOnKeyListener(new KeyMenuListener(this));

		refreshSelection();
	}
}
