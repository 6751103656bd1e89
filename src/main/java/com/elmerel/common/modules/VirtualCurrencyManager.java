/*
 * Keeps a single coin balance that is stored in shared preferences and reported to observers.
 * addCurrency applies each change through the main-looper handler and clamps it. It then either
 * sends every unsent change to the server with a CoinsUpdateTask or stores the sum in
 * PREF_VIRTUAL_CURRENCY_DELTA for a later call. The updating flag keeps it to one request at a
 * time. When the reply arrives, the balance becomes the server's coins plus whatever delta built
 * up meanwhile.
 */
package com.elmerel.common.modules;

import android.os.Looper;
import android.util.Log;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.utilities.ImmediateHandler;
import com.elmerel.common.utilities.Utilities;

import java.util.Observable;
import java.util.Observer;

public class VirtualCurrencyManager {
    static private VirtualCurrencyManager instance = new VirtualCurrencyManager();


    private CurrencyBalance balance = new CurrencyBalance();
    /**
     * True while a CoinsUpdateTask is outstanding. During that time new changes build up in the
     * stored delta instead of being sent.
     */
    private boolean updating = false;
    private CoinsUpdateTask updateTask;
    ImmediateHandler handler = new ImmediateHandler(Looper.getMainLooper());
    private final String tag = "VirtualCurrencyUpdater";
    static public VirtualCurrencyManager getInstance() {
        return instance;
    }

    private VirtualCurrencyManager() {

    }

    public void addObserver(Observer o) {
        balance.addObserver(o);
    }

    public void removeObserver(Observer o) {
        balance.deleteObserver(o);
    }

    public int getBalance() {
        return balance.amount;
    }

    public void addCurrency(final int amount) {
        handler.runOrPostNow(new Runnable() {
            @Override
            public void run() {
                // The applied change can be smaller than amount because of clamping. For example,
                // 99990 plus 20 is capped at 99999, so only 9 counts.
                int applied = balance.applyDelta(amount);
                // Combines the earlier unsent delta with this change, so everything pending goes
                // in one request.
                final int delta = SharedPrefsHelper.getInt("PREF_VIRTUAL_CURRENCY_DELTA",0) + applied;
                if(!updating && Utilities.isNetworkAvailable() && AppState.getInstance().getUserDetails().isLoggedInUser()) {
                    updating = true;
                    // The stored delta is cleared because it now travels in the request. On
                    // failure it is added back below.
                    SharedPrefsHelper.putInt("PREF_VIRTUAL_CURRENCY_DELTA",0);
                    Log.i(tag,"value to add: " + String.valueOf(amount));
                    Log.i(tag,"value that added: " + String.valueOf(applied));
                    Log.i(tag,"delta: " + String.valueOf(delta));
                    updateTask = new CoinsUpdateTask(new TaskListener() {
                        @Override
                        public void onTaskFinished(Task task) {
                            if(task.isCancelled() || updateTask.result == null) {
                                // Adds the sent delta to whatever was stored while the request
                                // ran, so neither part is lost.
                                SharedPrefsHelper.putInt("PREF_VIRTUAL_CURRENCY_DELTA",SharedPrefsHelper.getInt("PREF_VIRTUAL_CURRENCY_DELTA",0) + delta);
                                Log.i(tag,"task failed delta: " + String.valueOf(delta));
                            }
                            else {
                                Log.i(tag,"_CurrencyUpdaterTask._Model.Coins: " + String.valueOf(updateTask.result.Coins) + " delta: " + String.valueOf(delta));
                                // align with the server balance plus any delta saved since the request was sent
                                balance.setAmount(updateTask.result.Coins + SharedPrefsHelper.getInt("PREF_VIRTUAL_CURRENCY_DELTA",0));
                                // no need to put the delta again, it has been updated without the current delta
                            }
                            updating = false;
                        }
                    },50, delta);

                    updateTask.execute();
                } else {
                    Log.i(tag," save delta in sharedPreference " + String.valueOf(balance.amount)+ " delta: " + String.valueOf(delta));
                    // Offline, logged out, or a request is in flight: the combined delta
                    // overwrites the stored one, which is safe because it already includes the
                    // stored value.
                    SharedPrefsHelper.putInt("PREF_VIRTUAL_CURRENCY_DELTA",delta);

                }
            }
        });

    }

    public void resetBalance() {
        // 50 is also the starting balance when nothing is stored. Observers hear of the reset only
        // if the value changes.
        this.balance.setAmount(50);
    }

    public void release() {

    }


    /**
     * Payload sent to observers, holding the new balance after clamping.
     */
    static public class BalanceChange {
        public int amount;
        BalanceChange(int amount){
            this.amount = amount;
        }
    }

    private class CurrencyBalance extends Observable {
        int amount;

        public CurrencyBalance() {
            super();
            amount = SharedPrefsHelper.getInt("PREF_AMOUNT_OF_VIRTUAL_CURRENCY",50);
        }

        /**
         * Returns the change that actually happened after clamping, not the requested delta.
         */
        private int applyDelta(int delta) {
            int originalBalance = amount;
            setAmount(amount + delta);
            return amount - originalBalance;
        }

        /**
         * Clamps to 0..99999, then persists and notifies only on a real change. For example,
         * setAmount(-5) at 0 stores nothing and notifies no one.
         */
        synchronized private void setAmount(int amount) {
            int originalAmount = this.amount;
            this.amount = amount;
            if(this.amount > 99999)
                this.amount = 99999;
            else if (this.amount < 0)
                this.amount = 0;
            if(this.amount != originalAmount) {
                SharedPrefsHelper.putInt("PREF_AMOUNT_OF_VIRTUAL_CURRENCY", this.amount);
                setChanged();
                notifyObservers(new BalanceChange(this.amount));
            }
        }
    }
}
