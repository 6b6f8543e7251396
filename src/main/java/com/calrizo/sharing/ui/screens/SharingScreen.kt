package com.calrizo.sharing.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.alerts.NavigationSupportAppScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SharingFragmentBinding
import app.ui.binding.SharingLayoutBinding
import com.calrizo.authentication.domain.entity.AccountEntity
import com.openaccess.R
import fileexplorer.Loadable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import sharing.SharingViewModel
import sharingui.SharingContract

/**
 * The sharing tab: the accounts that share folders with the user, in the sharing layout (list,
 * empty and offline states, loading bar, pull to refresh).
 */
class SharingScreen : NavigationSupportAppScreen() {

    lateinit var binding: SharingLayoutBinding

    val viewModel: SharingViewModel by viewModel()

    override fun getNavigationViewModel() = viewModel

    /** The accounts shared with the user; a tap browses the account's files. */
    val accountsAdapter = AccountsAdapter { viewModel.openExplorer(it) }

    /** The loading indicator shown while the accounts load; set from the binding. */
    var progressView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SharingFragmentBinding(DataBindingUtil.getDefaultComponent(), inflater.inflate(R.layout.sharing, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        // The list shows the empty state in its place while it has no items.
        binding.sharingList.setEmptyView(binding.emptyState)
        progressView = binding.progressBar
        binding.sharingList.layoutManager = LinearLayoutManager(inflater.context)
        binding.sharingList.adapter = accountsAdapter
        binding.refreshLayout.setOnRefreshListener { viewModel.loadSharedAccounts(true) }
        // getRoot() is the layout's outer view; the binding's own root field is the inner one.
        return binding.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content and empty-state flows are collected for the screen's life (its view is
        // created again on return from a sharer's files), each event once the view is started.
        lifecycleScope.launch {
            viewModel.contentFlow.collect { event ->
                lifecycle.withStarted {}
                (event.consume() as? SharingContract.Content.Accounts)?.let {
                    binding.refreshLayout.isRefreshing = false
                    progressView?.visibility = View.GONE
                    accountsAdapter.submit(it.accounts)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.emptyFlow.collect { event ->
                lifecycle.withStarted {}
                (event.consume() as? Loadable.LoadState.Load)?.let {
                    (binding.emptyState as TextView).text = it.primaryText + "\n" + it.secondaryText
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress()
        viewModel.prepareAndLoad()
    }

    /** One row per account: its owner's name over the user name. */
    class AccountsAdapter(private val onClick: (AccountEntity) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val accounts = mutableListOf<AccountEntity>()

        fun submit(items: List<AccountEntity>) {
            accounts.clear()
            accounts.addAll(items)
            notifyDataSetChanged()
        }

        override fun getItemCount() = accounts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val account = accounts[position]
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = account.fullName()
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text = account.username
            holder.itemView.setOnClickListener { onClick(account) }
        }
    }

    /** Shows the loading indicator over the list. */
    fun showProgress() {
        progressView?.visibility = View.VISIBLE
    }
}
